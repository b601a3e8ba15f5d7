/*
 * Ends the app by calling finish on GameMIDlet.instance directly.
 */
package com.taltavik.platform;

public class SafelyExit {
	public static void exitApp(){
		GameMIDlet.instance.finish();
	}
}
