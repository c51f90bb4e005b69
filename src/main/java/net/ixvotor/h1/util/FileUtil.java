package net.ixvotor.h1.util;

import java.io.File;

/**
 * File helpers.
 */
public final class FileUtil {

	private FileUtil() {
	}

	/**
	 * Deletes the file name in folder dir; true when it was there and is gone.
	 */
	public static boolean deleteFile(String dir, String name) {
		File file = new File(dir, name);
		// False for a directory or a missing file; a directory is never deleted.
		return file.isFile() && file.delete();
	}
}
