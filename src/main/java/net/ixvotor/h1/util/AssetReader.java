package net.ixvotor.h1.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images bundled in assets.
 */
public final class AssetReader {

	private AssetReader() {
	}

	/**
	 * The image at assetPath (relative to assets/), or null when it is missing or not an image.
	 */
	public static Bitmap readBitmap(Context context, String assetPath) {
		InputStream in = null;
		try {
			in = context.getAssets().open(assetPath);
			// decodeStream gives null rather than throwing when the bytes aren't an image; a
			// missing asset throws IOException instead.
			return BitmapFactory.decodeStream(in);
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
}
