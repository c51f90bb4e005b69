/*
 * Parses a JSON array of decoration groups into InputGroup objects. Each group has a name, on and
 * off icons, and its Decoration list in JSON order. The group name is URL-decoded, and each
 * decoration's optional align, scale, ssrc and fullsc values override the Decoration defaults. Any
 * parse failure is logged through NetworkUtil and makes the whole result null.
 */
package net.ixvotor.decoration;

import java.net.URLDecoder;
import java.util.ArrayList;

import net.ixvotor.h1.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class InputGroup{

	private String group, srcOn, srcOff, tag;

	private ArrayList decorations;

	public InputGroup(){
		
	}

	/**
	 * An empty array gives an empty list, not null. A missing group, tag, src_on, src_off or
	 * decorations key, or a decoration without src or tag, throws and discards the groups already
	 * built.
	 */
	public static ArrayList parseDecorationGroups(String jsonString){

		JSONTokener jsonTokener = new JSONTokener(jsonString);

		ArrayList decorationGroups = null;

		try {
			JSONArray jsonGroup = (JSONArray) jsonTokener.nextValue();

			decorationGroups = new ArrayList();

			int jlen = jsonGroup.length();

			for(int m = 0; m < jlen; m++){
				InputGroup group = new InputGroup();
				JSONObject jsonObject = jsonGroup.getJSONObject(m);

				String groupName = jsonObject.getString("group");
				groupName = URLDecoder.decode(groupName, "UTF-8");

				group.group = groupName;
				group.tag = jsonObject.getString("tag");
				group.srcOn = jsonObject.getString("src_on");
				group.srcOff = jsonObject.getString("src_off");
				
				ArrayList items = new ArrayList();
				group.decorations = items;

				JSONArray jsonItems = jsonObject.getJSONArray("decorations");
				int jsonLen = jsonItems.length();
				for(int i = 0; i < jsonLen; i++){
					// The cast throws ClassCastException when an entry is not an object, which the
					// catch turns into a null result.
					JSONObject arrentObject = (JSONObject) jsonItems.get(i);

					Decoration decoration = new Decoration();

					decoration.setSrc(arrentObject.getString("src"));
					decoration.setTag(arrentObject.getString("tag"));

					if(arrentObject.has("align")){
						decoration.setAlign(arrentObject.getInt("align"));
					}

					if(arrentObject.has("scale")){
						decoration.setScale((float) arrentObject.getDouble("scale"));
					}
					
					if(arrentObject.has("ssrc")){
						decoration.setSsrc(arrentObject.getString("ssrc"));
					}
					
					// fullsc is read as an int and stored unchanged; without it fullScreen stays
					// 0.
					if(arrentObject.has("fullsc")){
						decoration.fullScreen = arrentObject.getInt("fullsc");
					}
					

					items.add(decoration);
				}

				decorationGroups.add(group);
			}
		} catch(Exception e){
			NetworkUtil.log(e.getMessage());
			e.printStackTrace();
			decorationGroups = null;
		}

		return decorationGroups;
	}

	public final String getSrcOn(){
		return srcOn;
	}

	public final String getSrcOff(){
		return srcOff;
	}

	public final String getGroup(){
		return group;
	}

	public final ArrayList getDecorations(){
		return decorations;
	}

	public final String getTag(){
		return tag;
	}

}
