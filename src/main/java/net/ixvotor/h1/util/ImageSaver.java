package net.ixvotor.h1.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.ixvotor.h1.config.AppConfig;

/**
 * Saves finished pictures into the app's album on external storage.
 */
public final class ImageSaver {

	private ImageSaver() {
	}

	/**
	 * Writes bmp as a JPEG named after the current time into the saveFolderName folder, adds it
	 * to the device's photo store and returns its path; null when it can't be written.
	 */
	public static String save(Context context, Bitmap bmp) {
		File folder = new File(Environment.getExternalStorageDirectory(), AppConfig.saveFolderName);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		// Named by the time in milliseconds: 1234567890123 ms gives "1234567890123.jpg".
		String fileName = System.currentTimeMillis() + ".jpg";
		File file = new File(folder, fileName);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// 100 is the highest JPEG quality; JPEG keeps no alpha, so transparent pixels lose
			// their transparency.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}

		// Registered only after the file is written and closed, so the photo store entry points to
		// a complete file.
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
		values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
		values.put(MediaStore.Images.Media.TITLE, fileName);
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		// DATE_TAKEN is in milliseconds and is read slightly after the time used in the file name.
		values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
		context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		return file.getAbsolutePath();
	}
}
