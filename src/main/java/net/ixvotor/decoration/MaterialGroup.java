/*
 * Names a group of materials and holds their list. SuperGroup's parser sets both, and getMaterials
 * returns the same list object that was set.
 */
package net.ixvotor.decoration;

import java.io.Serializable;
import java.util.List;

public final class MaterialGroup implements Serializable{

	private String group;
	private List materials;
	
	public MaterialGroup(){
		
	}
	
	public final String getGroup(){
		return group;
	}
	
	public final void setGroup(String group){
		this.group = group;
	}
	
	public final void setMaterials(List materials){
		this.materials = materials;
	}

	public final List getMaterials() {
		return materials;
	}
	
}
