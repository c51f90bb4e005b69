package net.ixvotor.h1.util;

import android.os.Environment;

import java.io.File;

/**
 * Downloaded fonts live in one folder on external storage, each as "<name>.ttf".
 */
public final class FontUtils {

	private static final String FONT_FOLDER = "h1Fonts";

	private FontUtils() {
	}

	/**
	 * The font folder's path (ending with a separator) followed by name.
	 */
	public static String getFilePath(String name) {
		// Rebuilt on every call from the current external storage directory, so the path follows
		// storage if it moves.
		return Environment.getExternalStorageDirectory().getPath() + File.separator + FONT_FOLDER
				+ File.separator + name;
	}

	/**
	 * The downloaded font file for name, or null when it isn't there.
	 */
	public static File getFontFile(String name) {
		File file = new File(getFilePath(name) + ".ttf");
		return file.exists() ? file : null;
	}

	public static boolean fileExists(String name) {
		// The same test as getFontFile, without building the result.
		return new File(getFilePath(name) + ".ttf").exists();
	}

	/**
	 * Readies file for a download: makes its folder and removes an old copy.
	 */
	public static void prepareFile(File file) {
		File folder = file.getParentFile();
		if (folder != null && !folder.exists()) {
			folder.mkdirs();
		}
		// Removes an old copy, so the download starts from an empty file.
		if (file.exists()) {
			file.delete();
		}
	}
}
