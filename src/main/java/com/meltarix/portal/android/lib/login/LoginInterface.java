/*
 * Callbacks a login flow uses to start the app after success or to report one of several failure
 * kinds to the UI.
 */
package com.meltarix.portal.android.lib.login;

public interface LoginInterface {

	public void startApp();
	
	public void handleTimeout();
	
	public void handleBadPasswort();
	
	public void handleRoamingNotAllowed();
	
	public void handleGenericError();
	
	public void handleConnectionError();
}
