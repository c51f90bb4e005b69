/*
 * Parses a three-level JSON tree into SuperGroup, MaterialGroup and Material objects in array
 * order: super groups hold material groups, which hold materials. The sgroup and group names are
 * URL-decoded as UTF-8, while tags and sources are stored as read. A failure at any depth discards
 * everything, and the parser returns null.
 */
package net.ixvotor.decoration;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class SuperGroup implements Parcelable, Serializable{

	private String sgroup, tag;
	private List groups;
	
	public SuperGroup(){
		
	}
	
	/**
	 * Every key read here is required: sgroup, tag and groups for each super group; group and
	 * materials for each material group; src and tag for each material. Example:
	 * [{"sgroup":"A%20B","tag":"t","groups":[]}] yields one SuperGroup named "A B" with an empty
	 * group list.
	 */
	public static List parseSuperGroups(String jsonArray){
		JSONTokener jsonTokener = new JSONTokener(jsonArray);

		List groups = null;

		try {
			JSONArray jsonItems = (JSONArray) jsonTokener.nextValue();

			groups = new ArrayList();

			for(int i = 0, gLen = jsonItems.length(); i < gLen; i++){
				SuperGroup sgroup = new SuperGroup();
				List materialGroups = new ArrayList();

				JSONObject jsonObject = jsonItems.getJSONObject(i);

				String groupName = jsonObject.getString("sgroup");
				groupName = URLDecoder.decode(groupName, "UTF-8");
				
				sgroup.sgroup = groupName;
				sgroup.tag = jsonObject.getString("tag");
				// The list is attached before it is filled, so it is the same object getGroups
				// later returns.
				sgroup.groups = materialGroups;
				
				JSONArray jsonGroups = jsonObject.getJSONArray("groups");
				for(int j = 0, len = jsonGroups.length(); j < len; j++){
					MaterialGroup materialGroup = new MaterialGroup();

					JSONObject jsonGroup = jsonGroups.getJSONObject(j);
					materialGroup.setGroup(URLDecoder.decode(jsonGroup.getString("group"), "UTF-8"));

					List materials = new ArrayList();
					materialGroup.setMaterials(materials);

					JSONArray jsonMaterials = jsonGroup.getJSONArray("materials");
					for(int k = 0, jlen = jsonMaterials.length(); k < jlen; k++){
						// An entry that is not an object fails the cast and voids the whole
						// result.
						JSONObject arrentObject = (JSONObject) jsonMaterials.get(k);

						Material material = new Material();

						material.setSrc(arrentObject.getString("src"));
						material.setTag(arrentObject.getString("tag"));

						materials.add(material);
					}

					materialGroups.add(materialGroup);
				}

				groups.add(sgroup);
			}
		}catch(Exception e){
			e.printStackTrace();
			groups = null;
		}
		
		return groups;
	}

	public final String getTag() {
		return tag;
	}

	public final String getSgroup(){
		return sgroup;
	}
	
	public final List getGroups(){
		return groups;
	}
	
	@Override
	public final int describeContents(){
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags){

	}
}
