package de.daltalix.android.idhashlib;

/**
 * Whether {@link IRLogger} writes its messages to the log.
 */
public enum DebugMode {
	ON, OFF
}
