package net.ixvotor.h1.ui;

import android.util.Log;

import net.ixvotor.h1.util.FontAssetReader;

/**
 * Stores the server's decoration list as it is under "decoration2502", for the next start.
 */
final class NetDecorationCallback extends com.a.a.c.a.d {

	final MainActivity activity;

	NetDecorationCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(com.a.a.c.h responseInfo) {
		// Overwrites the copy from the last successful fetch; nothing here parses the text, so any
		// response body is stored as it is.
		FontAssetReader.writeFile(activity.context, "decoration2502", (String) responseInfo.a);
	}

	/**
	 * A failure keeps the list stored before.
	 */
	@Override
	public final void b(String message) {
		Log.i("ZZZ", "onFailure" + message);
	}
}
