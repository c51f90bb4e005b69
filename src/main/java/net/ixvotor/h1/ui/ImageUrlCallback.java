/*
 * Parses the String in field a of the given object as JSON and takes its imgurl value. It then
 * loads AppConfig.genFontsBaseUrl plus that value through MainActivity's loader, and
 * CustomImageCallback gets the bitmap. Invalid JSON or a missing imgurl is printed, and nothing is
 * loaded.
 */
package net.ixvotor.h1.ui;

import org.json.JSONException;
import org.json.JSONObject;

import net.ixvotor.h1.config.AppConfig;

final class ImageUrlCallback extends com.a.a.c.a.d {

	final MainActivity activity;

	ImageUrlCallback( MainActivity activity ) {
        this.activity = activity;
    }

	public final void a(com.a.a.c.h response) {
	
		JSONObject json;
		String imgUrl = null;
		try
		{
			String js = (String)response.a;
			json = new JSONObject(js);
			imgUrl = json.getString("imgurl");
		}
		catch(JSONException jsonexception)
		{
			jsonexception.printStackTrace();
			return;
		}
		activity.loader.loadImage(AppConfig.genFontsBaseUrl + imgUrl, new CustomImageCallback(this));
	}

	public final void b(String s) {
	}

}
