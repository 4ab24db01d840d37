/*
 * Each call reopens the private file app_prefs through AppUtils.context, so AppUtils.init must
 * have run first. Writes use apply, which updates the in-memory values at once and writes to disk
 * in the background.
 */
package me.lxw.dtl.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's one preferences file, on the context AppUtils.init keeps. */
public class PrefsUtil {
	private static SharedPreferences prefs() {
		return AppUtils.context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
	}

	public static String getString(String key, String def) {
		return prefs().getString(key, def);
	}

	public static void putString(String key, String value) {
		prefs().edit().putString(key, value).apply();
	}

	public static boolean getBoolean(String key, boolean def) {
		return prefs().getBoolean(key, def);
	}

	public static void putBoolean(String key, boolean value) {
		prefs().edit().putBoolean(key, value).apply();
	}
}
