package net.ixvotor.h1.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept in SharedPreferences: each font's download status by key, the guide flag,
 * the splash schedule, the screen width and the logged-in flag.
 */
public final class FontStatusStore {

	/**
	 * Font statuses live in their own preferences file, keyed by font name, apart from the other
	 * settings.
	 */
	private static final String FONT_PREFS = "font_status";
	private static final String PREFS = "settings";

	private FontStatusStore() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * The stored status of the font under key; 0 when none was stored.
	 */
	public static int getStatus(Context context, String key) {
		// Defaults to 0, so a font with nothing stored starts at the first status.
		return context.getSharedPreferences(FONT_PREFS, Context.MODE_PRIVATE).getInt(key, 0);
	}

	public static void setStatus(Context context, int status, String key) {
		// commit writes on the calling thread and returns once the value is stored.
		context.getSharedPreferences(FONT_PREFS, Context.MODE_PRIVATE).edit().putInt(key, status).commit();
	}

	public static boolean isGuideShown(Context context) {
		// False until markGuideShown, so on a fresh install the guide counts as not shown.
		return prefs(context).getBoolean("guide_shown", false);
	}

	public static void markGuideShown(Context context) {
		prefs(context).edit().putBoolean("guide_shown", true).commit();
	}

	/**
	 * First day of the splash schedule in milliseconds; -1 when there is no schedule.
	 */
	public static long getStartDay(Context context) {
		return prefs(context).getLong("splash_start", -1);
	}

	public static void setStartDay(Context context, long time) {
		prefs(context).edit().putLong("splash_start", time).commit();
	}

	/**
	 * Uses the same -1 meaning as the start day.
	 */
	public static long getEndDay(Context context) {
		return prefs(context).getLong("splash_end", -1);
	}

	public static void setEndDay(Context context, long time) {
		prefs(context).edit().putLong("splash_end", time).commit();
	}

	/**
	 * Name of the scheduled splash image; null when none was stored.
	 */
	public static String getSplashImage(Context context) {
		// Null by default, unlike the -1 used for the day values.
		return prefs(context).getString("splash_image", null);
	}

	public static void setSplashImage(Context context, String name) {
		prefs(context).edit().putString("splash_image", name).commit();
	}

	public static void setScreenWidth(Context context, int width) {
		prefs(context).edit().putInt("screen_width", width).commit();
	}

	public static void setLoggedIn(Context context) {
		prefs(context).edit().putBoolean("logged_in", true).commit();
	}

	/**
	 * Reads the "first_time_use" flag. Nothing sets it, so this answers false and the bundled
	 * data is stored on each start.
	 */
	public static boolean isFirstTimeUse(Context context) {
		return prefs(context).getBoolean("first_time_use", false);
	}
}
