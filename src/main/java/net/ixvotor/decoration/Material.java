/*
 * Pairs an image source with a tag, plus a public selected flag that starts false; SuperGroup's
 * parser fills src and tag.
 */
package net.ixvotor.decoration;

import java.io.Serializable;

public final class Material implements Serializable{
	private String src, tag;
	public boolean selected = false;
	
	public Material(){
		
	}
	
	public final String getSrc() {
		return src;
	}
	
	public final void setSrc(String src) {
		this.src = src;
	}
	
	public final String getTag() {
		return tag;
	}
	
	public final void setTag(String tag) {
		this.tag = tag;
	}
	
}
