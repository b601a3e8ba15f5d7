/*
 * Sends any object's string form, null included, to Android's debug log.
 */
package com.taltavik.platform;

import android.util.Log;

public class Debug {

	public static void print(Object message) {
		Log.d("NinjaDash", String.valueOf(message));
	}
}
