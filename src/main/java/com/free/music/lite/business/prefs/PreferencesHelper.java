/*
 * Static access to one private SharedPreferences file named after the package plus
 * "_business_preferences". init must run first, because it stores the application context. The
 * preferences object is created on first access while holding the class lock, then reused. Writes
 * use apply, so the disk write finishes in the background after the call returns.
 */
package com.free.music.lite.business.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {
	private static Context appContext;
	private static SharedPreferences preferences;

	public static void init(Context ctx) {
		appContext = ctx.getApplicationContext();
	}

	public static synchronized SharedPreferences getPreferences() {
		if (preferences == null) {
			preferences = appContext.getSharedPreferences(appContext.getPackageName() + "_business_preferences",
				Context.MODE_PRIVATE);
		}
		return preferences;
	}

	public static boolean getBoolean2(String key, boolean defaultVal) {
		return getPreferences().getBoolean(key, defaultVal);
	}

	public static void putBoolean2(String key, boolean val) {
		getPreferences().edit().putBoolean(key, val).apply();
	}

	public static int getInt2(String key, int defaultVal) {
		return getPreferences().getInt(key, defaultVal);
	}

	public static void putInt2(String key, int val) {
		getPreferences().edit().putInt(key, val).apply();
	}
}
