package de.daltalix.android.idhashlib;

import android.util.Log;

/**
 * Class which logs Debug Messages, if a DebugMode is set
 */
public class IRLogger {
	/**
	 * Initializes mode as {@link DebugMode#OFF}
	 */
	public static DebugMode mode = DebugMode.OFF;

	/**
	 * Log seperated as Debug and Error Message to make debugging
	 * more easy. If Information are missing, check the levels that are
	 * displayed by logCat.
	 * 
	 * @param tag
	 *            Tag of the message
	 * @param msg
	 *            actual message
	 */
	public static void logDebugMessage(String tag, String msg) {
		// Nothing is logged unless mode is ON, so the default OFF keeps debug output silent.
		if (mode == DebugMode.ON) {
			Log.d(tag, msg);
		}
	}

	/**
	 * Log a seperated Error Message
	 * 
	 * @param tag
	 *            Tag of the error message
	 * @param msg
	 *            actual error message
	 */
	public static void logErrorMessage(String tag, String msg) {
		// Error messages follow the same switch and are dropped while mode is OFF.
		if (mode == DebugMode.ON) {
			Log.e(tag, msg);
		}
	}
}
