/*
 * Builds DecorationItem objects from a JSON array of text-decoration settings, one per element, in
 * array order.
 */
package net.ixvotor.decoration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class ItemParser{

	/**
	 * align, src, tag, textsize, imagewidth and imageheight are required. A missing one, or a
	 * top-level value that is not an array, makes the method return null rather than a partial
	 * list.
	 */
	public static ArrayList parseTextDecorations(String jsonArray){

		JSONTokener jsonTokener = new JSONTokener(jsonArray);
		ArrayList decorations = null;

		try {
			JSONArray jsonItems = (JSONArray) jsonTokener.nextValue();

			decorations = new ArrayList();

			for(int i = 0, len = jsonItems.length(); i < len; i++){
				DecorationItem decoration = new DecorationItem();
				JSONObject jsonObject = jsonItems.getJSONObject(i);

				decoration.setAlign(jsonObject.getInt("align"));
				decoration.setSrc(jsonObject.getString("src"));
				decoration.setTag(jsonObject.getString("tag"));
				decoration.setTextSize(jsonObject.getInt("textsize"));
				decoration.setWidth(jsonObject.getInt("imagewidth"));
				decoration.setHeight(jsonObject.getInt("imageheight"));
				
				if(jsonObject.has("offsetx")){
					decoration.setOffsetX(jsonObject.getInt("offsetx"));
				}
				
				if(jsonObject.has("offsety")){
					decoration.setOffsetY(jsonObject.getInt("offsety"));
				}
				
				// When offsetx, offsety, scale, charcount or txtcolor is absent, the constructor
				// defaults stay: offsets 58, scale 0.4, charCount 1, colour "#000000".
				if(jsonObject.has("scale")){
					decoration.setScale((float) jsonObject.getDouble("scale"));
				}
				
				// charcount becomes the limit setText later applies to text that is not purely
				// ASCII alphanumeric under a non-stripe tag.
				if(jsonObject.has("charcount")){
					decoration.setCharCount(jsonObject.getInt("charcount"));
				}
				
				if(jsonObject.has("txtcolor")){
					decoration.setColor(jsonObject.getString("txtcolor"));
				}

				decorations.add(decoration);
			}
		} catch(Exception e){
			e.printStackTrace();
			decorations = null;
		}
		
		return decorations;
	}

}
