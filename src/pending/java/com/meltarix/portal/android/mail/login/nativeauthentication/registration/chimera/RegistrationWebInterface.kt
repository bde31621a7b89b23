/*
 * Exposes two methods to registration page JavaScript: one passes newly created login credentials
 * to a listener, and the other hands back the URI that closes registration with tracking
 * parameters appended.
 */
package com.meltarix.portal.android.mail.login.nativeauthentication.registration.chimera

import android.webkit.JavascriptInterface
import timber.log.Timber

class RegistrationWebInterface(private val userCredentialListener: UserCredentialListener) {

    @JavascriptInterface
    fun handleUserLoginCreated(loginName: String, password: String) {
        // Only the login name is logged; the password always shows as a fixed mask.
        Timber.d("User account created event received. user: %s password: xxxx", loginName)
        userCredentialListener.handleCredentials(loginName, password)
    }

    /**
     * Returns the registration close URI followed by the tracking query parameters.
     */
    @JavascriptInterface
    fun getTargetUri(): String {
        val uri = CLOSE_REGISTRATION_URI + CLOSE_REGISTRATION_TRACKING_QUERY_PARAMS
        Timber.d("getTargetUri invoked, returning %s %s", CLOSE_REGISTRATION_URI, CLOSE_REGISTRATION_TRACKING_QUERY_PARAMS)
        return uri
    }

    companion object {
        const val CLOSE_REGISTRATION_URI = "https://mobileapp.action.invalid/?mobileAction=mobile:registration:close"
        /**
         * The escaped dollar signs leave literal ($campaign) and ($iid) text in the string instead
         * of Kotlin templates.
         */
        private const val CLOSE_REGISTRATION_TRACKING_QUERY_PARAMS = "&campaign=(\$campaign)&iid=(\$iid)"
    }

    interface UserCredentialListener {
        fun handleCredentials(email: String, password: String)
    }
}
