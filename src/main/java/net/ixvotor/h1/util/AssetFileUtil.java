package net.ixvotor.h1.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads text files bundled in assets.
 */
public final class AssetFileUtil {

	private AssetFileUtil() {
	}

	/**
	 * The asset's text as UTF-8, or null when it can't be read.
	 */
	public static String readText(Context context, String assetName) {
		InputStream in = null;
		try {
			in = context.getAssets().open(assetName);
			// The stream reader leaves closing to the finally block below.
			return readText(in);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * The rest of the stream as UTF-8 text; the caller closes the stream.
	 */
	public static String readText(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reads in 8 KB chunks and decodes only at the end, so a multibyte character split across
		// two chunks stays whole.
		byte[] buffer = new byte[8192];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		return out.toString("UTF-8");
	}
}
