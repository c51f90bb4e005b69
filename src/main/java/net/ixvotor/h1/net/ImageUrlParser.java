package net.ixvotor.h1.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's image answers, {"imgurl": ...}.
 */
public final class ImageUrlParser {

	private ImageUrlParser() {
	}

	/**
	 * The "imgurl" of the JSON answer; throws when it is not JSON or has no "imgurl".
	 */
	public static String parseImageUrl(String json) throws JSONException {
		// The whole answer is parsed; keys other than "imgurl" are ignored.
		return new JSONObject(json).getString("imgurl");
	}
}
