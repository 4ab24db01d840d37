/*
 * Every method checks one static flag that starts false, so nothing is logged until setDebug(true)
 * runs.
 */
package me.lxw.dtl.util;

import android.util.Log;

/** Debug logging, written only while debug is on. */
public class DebugConfig {
	private static final String TAG = "DebugConfig";
	private static boolean debug;

	public static void setDebug(boolean on) {
		debug = on;
	}

	public static void logTagged(String tag, String message) {
		if (debug) {
			Log.d(tag, message);
		}
	}

	public static void logMessage(String message) {
		logTagged(TAG, message);
	}

	public static void logFormat(String format, Object... args) {
		// Checking the flag here as well skips String.format when debug is off.
		if (debug) {
			logTagged(TAG, String.format(format, args));
		}
	}

	public static void log(Throwable e) {
		if (debug) {
			// String.valueOf turns a null exception message into the text "null".
			Log.e(TAG, String.valueOf(e.getMessage()), e);
		}
	}
}
