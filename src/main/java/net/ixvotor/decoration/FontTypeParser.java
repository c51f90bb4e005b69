/*
 * Turns a JSON array of font objects into a list of FontType, one per element, in array order.
 */
package net.ixvotor.decoration;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class FontTypeParser{

	/**
	 * When anything fails, returns null instead of a partial list. Failures include a top-level
	 * value that is not an array, or an element missing id, tag, type, url or size. src and src_on
	 * are optional.
	 */
	public static ArrayList parseItems(String jsonArray){
		JSONTokener jsonTokener = new JSONTokener(jsonArray);

		ArrayList items = null;

		try {
			JSONArray jsonItems = (JSONArray)jsonTokener.nextValue();

			items = new ArrayList();

			for(int i = 0, len = jsonItems.length(); i < len; i++){
				FontType item = new FontType();
				JSONObject jsonObject = jsonItems.getJSONObject(i);

				item.setId(jsonObject.getInt("id"));
				
				if(jsonObject.has("src")){
					item.setSrc(jsonObject.getString("src"));
				}
				
				if(jsonObject.has("src_on")){
					item.setSrcOn(jsonObject.getString("src_on"));
				}

				item.setTag(jsonObject.getString("tag"));
				// type is URL-decoded as UTF-8, so "%20" or "+" become spaces.
				item.setType(URLDecoder.decode(jsonObject.getString("type"), "UTF-8"));

				item.setUrl(jsonObject.getString("url"));
				item.setSize((float) jsonObject.getDouble("size"));
				
				items.add(item);
			}
		} catch(Exception e){
			e.printStackTrace();
			items = null;
		}
		return items;
	}
}
