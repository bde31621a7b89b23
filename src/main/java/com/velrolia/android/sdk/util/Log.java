/*
 * A process-wide logging gate writing to logcat under the "AdSDK" tag, or a caller-supplied tag.
 * LOG_LEVEL controls what is written to logcat and REPORT_LEVEL controls what is sent to
 * ErrorReportTask. The levels are ordered OFF, then ERRORS, then DEBUG, and a call acts when the
 * level is at least its own. Only the variants that take a tag or a Throwable can report, and only
 * while aditionView is set, whose JSON seeds each report. The single-message d and e variants
 * write to logcat only.
 */
package com.velrolia.android.sdk.util;

import com.velrolia.android.sdk.AditionView;
import com.velrolia.android.sdk.ErrorReportTask;

public class Log {
	public static int LEVEL_OFF = 0;
	public static int LEVEL_ERRORS = 1;
	public static int LEVEL_DEBUG = 2;
	/**
	 * Both levels start at off, so nothing is logged or reported until a setter changes them.
	 */
	public static int LOG_LEVEL = LEVEL_OFF;
	public static int REPORT_LEVEL = LEVEL_OFF;
	public static AditionView aditionView;
	public static int permissionSet = -1;

	public static void d(float message){
		if (LOG_LEVEL >= LEVEL_DEBUG) android.util.Log.d("AdSDK", String.valueOf(message));
	}

	public static void d(int message){
		if (LOG_LEVEL >= LEVEL_DEBUG) android.util.Log.d("AdSDK", String.valueOf(message));
	}

	public static void d(String message){
		if (LOG_LEVEL >= LEVEL_DEBUG) android.util.Log.d("AdSDK", message);
	}

	/**
	 * Also reports the tag and message once REPORT_LEVEL reaches debug.
	 */
	public static void d(String tag, String message){
		if (LOG_LEVEL >= LEVEL_DEBUG) android.util.Log.d(tag, message);
		if (REPORT_LEVEL >= LEVEL_DEBUG && aditionView != null) new ErrorReportTask(aditionView.toJSON()).reportError(new String[]{tag, message});
	}

	public static void d(String tag, String message, Throwable t){
		if (LOG_LEVEL >= LEVEL_DEBUG) android.util.Log.d(tag, message, t);
		if (REPORT_LEVEL >= LEVEL_DEBUG && aditionView != null) new ErrorReportTask(aditionView.toJSON()).reportException(t, new String[]{tag, message});
	}

	public static void d(String message, Throwable t) {
		d("AdSDK", message, t);
	}

	public static void e(String message){
		if (LOG_LEVEL >= LEVEL_ERRORS) android.util.Log.e("AdSDK", message);
	}

	public static void e(String tag, String message){
		if (LOG_LEVEL >= LEVEL_ERRORS) android.util.Log.e(tag, message);
		if (REPORT_LEVEL >= LEVEL_ERRORS && aditionView != null) new ErrorReportTask(aditionView.toJSON()).reportError(new String[]{tag, message});
	}

	public static void e(String tag, String message, Throwable t) {
		if (LOG_LEVEL >= LEVEL_ERRORS) android.util.Log.e(tag, message, t);
		if (REPORT_LEVEL >= LEVEL_ERRORS && aditionView != null) new ErrorReportTask(aditionView.toJSON()).reportException(t, new String[]{tag, message});
	}

	public static void e(String message, Throwable t){
		e("AdSDK", message, t);
	}

	/**
	 * Logs the throwable's own message. The varargs messages go only to the report.
	 */
	public static void e(Throwable t, String... message){
		if (LOG_LEVEL >= LEVEL_ERRORS) android.util.Log.e("AdSDK", t.getMessage(), t);
		if (REPORT_LEVEL >= LEVEL_ERRORS && aditionView != null) new ErrorReportTask(aditionView.toJSON()).reportException(t, message);
	}

	/**
	 * The value is stored unchecked, so any int above LEVEL_DEBUG behaves like debug.
	 */
	public static void setLogLevel(int level) {
		LOG_LEVEL = level;
	}

	public static void setReportLevel(int level) {
		REPORT_LEVEL = level;
	}
}
