/*
 * Bridges a registration web page's JavaScript to the app: the page reports newly created login
 * credentials, which are passed on to the listener given at construction, and asks for the URI to
 * go to when registration closes.
 */
package com.meltarix.portal.ui.registration;

import android.webkit.JavascriptInterface;

import timber.log.Timber;

class RegistrationWebInterface {

    private static final String CLOSE_REGISTRATION_TRACKING_QUERY_PARAMS = "&campaign=($campaign)&iid=($iid)";
    static final String CLOSE_REGISTRATION_URI = "https://mobileapp.action.invalid/?mobileAction=mobile:registration:close";

    private UserCredentialListener userCredentialListener;

    public RegistrationWebInterface(UserCredentialListener userCredentialListener) {
        this.userCredentialListener = userCredentialListener;
    }

    @JavascriptInterface
    public void handleUserLoginCreated(String loginName, String password) {

        // Only the login name is logged, and the password is masked in the log text.
        Timber.d("User account created event received. user: %s password: xxxx", loginName);
        userCredentialListener.handleCredentials(loginName, password);

    }

    @JavascriptInterface
    public String getTargetUri() {
        Timber.d("getTargetUri invoked, returning %s", CLOSE_REGISTRATION_URI
                + CLOSE_REGISTRATION_TRACKING_QUERY_PARAMS);
        // The tracking parameters start with an ampersand because the base URI already has a query
        // string.
        return CLOSE_REGISTRATION_URI + CLOSE_REGISTRATION_TRACKING_QUERY_PARAMS;
    }

    /**
     * Listener interface passed in to the Javascript interface implementation.
     */
    interface UserCredentialListener {

        void handleCredentials(String username, String password);
    }
}
