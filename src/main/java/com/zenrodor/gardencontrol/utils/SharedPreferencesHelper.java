package com.zenrodor.gardencontrol.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one shared preferences file.
 */
public class SharedPreferencesHelper {
	private final SharedPreferences prefs;

	private SharedPreferencesHelper(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	public static SharedPreferencesHelper getInstance(Context context, String name) {
		// Makes a new wrapper on each call; the platform keeps one preferences object per name.
		return new SharedPreferencesHelper(context.getSharedPreferences(name,
				Context.MODE_PRIVATE));
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	/**
	 * The stored string, or "" when nothing is stored.
	 */
	public String getValue(String key) {
		return prefs.getString(key, "");
	}

	/**
	 * Stores the string; null removes the key.
	 */
	public void putValue(String key, String value) {
		// apply writes to disk in the background, and reads see the new value at once.
		prefs.edit().putString(key, value).apply();
	}
}
