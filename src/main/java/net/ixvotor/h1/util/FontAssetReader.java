package net.ixvotor.h1.util;

import android.content.Context;
import android.os.Environment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Text kept under a key in the app's private files (the JSON lists), and the free space of
 * external storage.
 */
public final class FontAssetReader {

	private FontAssetReader() {
	}

	/**
	 * The text stored under key, or null when nothing is stored or it can't be read.
	 */
	public static String readAsset(Context context, String key) {
		InputStream in = null;
		try {
			in = context.openFileInput(key);
			return AssetFileUtil.readText(in);
		} catch (IOException e) {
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
	 * Stores text under key, replacing what was there.
	 */
	public static void writeFile(Context context, String key, String text) {
		OutputStream out = null;
		try {
			// MODE_PRIVATE truncates the file, so a shorter text leaves no tail of the old one.
			out = context.openFileOutput(key, Context.MODE_PRIVATE);
			out.write(text.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Space free for the app on external storage, in MB.
	 */
	public static long getAvailableSdSizeMb() {
		// Integer division: 20,971,519 bytes gives 19 MB.
		return Environment.getExternalStorageDirectory().getUsableSpace() / (1024 * 1024);
	}
}
