/*
 * Encodes a bitmap as PNG bytes held in memory.
 */
package net.ixvotor.h1.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers.
 */
public final class BitmapUtil {

	private BitmapUtil() {
	}

	/**
	 * bmp as PNG bytes.
	 */
	public static byte[] compress(Bitmap bmp) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 is ignored and transparency is kept.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
