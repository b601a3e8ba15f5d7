package com.taltavik.platform;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store for the game's progress, kept in the app's SharedPreferences.
 */
public class Storage {

	static SharedPreferences preferences() {
		// Requires GameMIDlet.instance, so no read or write can happen before the activity is
		// created.
		return GameMIDlet.instance.getSharedPreferences("game", Context.MODE_PRIVATE);
	}

	public static void saveData(String key, String value) {
		// commit writes synchronously, so the value is stored when this returns.
		preferences().edit().putString(key, value).commit();
	}

	/**
	 * Returns null for a key that was never saved.
	 */
	public static String readData(String key) {
		return preferences().getString(key, null);
	}
}
