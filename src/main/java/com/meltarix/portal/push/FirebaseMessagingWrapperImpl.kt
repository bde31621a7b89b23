/*
 * Implements the wrapper by delegating to the Firebase Messaging singleton, with the token
 * delivered asynchronously through a completion listener.
 */
package com.meltarix.portal.push

import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

class FirebaseMessagingWrapperImpl : FirebaseMessagingWrapper {

    override fun setAutoInitEnabled(enabled: Boolean) {
        FirebaseMessaging.getInstance().isAutoInitEnabled = enabled
    }

    override fun fetchToken(onResult: (String?) -> Unit) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                onResult(task.result)
            } else {
                // Failure logs the exception message, or empty text if none, then still invokes
                // the callback with null, so callers get exactly one result per fetch.
                Timber.w("Fetching FCM registration token failed %s", task.exception?.message ?: "")
                onResult(null)
            }
        }
    }
}
