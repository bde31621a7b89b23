/*
 * Bridges a registration web page to the app. The page's JavaScript reports newly created
 * credentials, which are passed on to the listener, and asks for the URI to open when registration
 * closes.
 */
package com.meltarix.portal.android.mail.login.registration

import android.webkit.JavascriptInterface
import timber.log.Timber

class RegistrationWebInterface(private val userCredentialListener: UserCredentialListener) {

    @JavascriptInterface
    fun handleUserLoginCreated(loginName: String?, password: String?) {
        Timber.d("User account created event received. user: %s password: xxxx", loginName)
        // Runs on the WebView's JavaScript bridge thread, not the main thread, and either argument
        // may be null.
        userCredentialListener.handleCredentials(loginName, password)
    }

    @JavascriptInterface
    fun getTargetUri(): String {
        Timber.d(
            "getTargetUri invoked, returning %s %s",
            CLOSE_REGISTRATION_URI, CLOSE_REGISTRATION_TRACKING_QUERY_PARAMS
        )
        return CLOSE_REGISTRATION_URI + CLOSE_REGISTRATION_TRACKING_QUERY_PARAMS
    }

    interface UserCredentialListener {
        fun handleCredentials(email: String?, password: String?)
    }

    companion object {
        const val CLOSE_REGISTRATION_URI = "https://mobileapp.action.invalid/" +
                "?mobileAction=mobile:registration:close"
        /**
         * The escaped dollar signs stay literal, so the query ends
         * &campaign=($campaign)&iid=($iid) with no interpolation.
         */
        private const val CLOSE_REGISTRATION_TRACKING_QUERY_PARAMS = "&campaign=(\$campaign)&iid=(\$iid)"
    }
}
