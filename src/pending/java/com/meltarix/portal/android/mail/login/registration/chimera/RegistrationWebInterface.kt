/*
 * Exposes two methods to a registration page's JavaScript: one hands a newly created login and
 * password to the listener given at construction, and the other returns a fixed close URI with
 * tracking parameters appended.
 */
package com.meltarix.portal.android.mail.login.registration.chimera

import android.webkit.JavascriptInterface
import timber.log.Timber

class RegistrationWebInterface(private val userCredentialListener: UserCredentialListener) {

    interface UserCredentialListener {
        fun handleCredentials(email: String, password: String)
    }

    @JavascriptInterface
    fun handleUserLoginCreated(loginName: String, password: String) {
        // Only the login name is logged; the password is masked.
        Timber.d("User account created event received. user: %s password: xxxx", loginName)
        userCredentialListener.handleCredentials(loginName, password)
    }

    @JavascriptInterface
    fun getTargetUri(): String {
        val result = CLOSE_REGISTRATION_URI + CLOSE_REGISTRATION_TRACKING_QUERY_PARAMS
        Timber.d("getTargetUri invoked, returning %s %s", CLOSE_REGISTRATION_URI, CLOSE_REGISTRATION_TRACKING_QUERY_PARAMS)
        return result
    }

    companion object {
        const val CLOSE_REGISTRATION_URI = "https://mobileapp.action.invalid/?mobileAction=mobile:registration:close"
        /**
         * The escaped dollar signs keep $campaign and $iid as literal text instead of Kotlin
         * string templates.
         */
        private const val CLOSE_REGISTRATION_TRACKING_QUERY_PARAMS = "&campaign=(\$campaign)&iid=(\$iid)"
    }
}
