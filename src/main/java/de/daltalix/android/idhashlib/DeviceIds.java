package de.daltalix.android.idhashlib;

/**
 * The static boolean enabled controls whether device identifiers
 * will be attached to the request data in any case.
 * This is done automatically if android does not support
 * the google play ads identifier.
 */
class DeviceIds {
	/**
	 * Never set in the shown code, so getEnabled always returns false here.
	 */
	private static boolean enabled = false;

	/**
	 * returns enabled
	 * @return enabled true/false
	 */
	public static boolean getEnabled() {
		return enabled;
	}
}
