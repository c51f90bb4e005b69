package net.ixvotor.h1.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

/**
 * Toasts, connection state, the debug log, the push bind flag and manifest meta-data.
 */
public final class NetworkUtil {

	private static final String TAG = "ZZZ";
	private static final String PUSH_PREFS = "push";
	private static final String KEY_BIND = "bind_flag";

	private NetworkUtil() {
	}

	public static void showToast(Context context, String text) {
		// Needs a thread with a Looper, normally the main thread.
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * True while some network is connected.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, which counts as unavailable.
		return info != null && info.isConnected();
	}

	/**
	 * True while the connected network is WiFi.
	 */
	public static boolean isWifiAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Connected mobile data gives false; only TYPE_WIFI counts.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static void log(String msg) {
		// valueOf turns null into "null", so a null message logs as that text instead of failing.
		Log.d(TAG, String.valueOf(msg));
	}

	/**
	 * Stores whether push is bound; the push receiver sets it on bind and clears it on unbind.
	 */
	public static void saveBindFlag(Context context, boolean bound) {
		SharedPreferences sp = context.getSharedPreferences(PUSH_PREFS, Context.MODE_PRIVATE);
		// Kept in its own "push" preferences file, apart from the settings, and written with
		// commit.
		sp.edit().putBoolean(KEY_BIND, bound).commit();
	}

	public static boolean isPushRegistered(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PUSH_PREFS, Context.MODE_PRIVATE);
		return sp.getBoolean(KEY_BIND, false);
	}

	/**
	 * The application's manifest meta-data value under key as text, or null when there is none.
	 */
	public static String readMetaData(Context context, String key) {
		try {
			// GET_META_DATA is required; without it ai.metaData is null.
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = ai.metaData;
			if (metaData == null)
				return null;
			Object value = metaData.get(key);
			// Uses toString, so a number or boolean value comes back as text: 123 as "123", true
			// as "true".
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
}
