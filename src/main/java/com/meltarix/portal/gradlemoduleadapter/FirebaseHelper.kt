/*
 * Turns on Firebase Cloud Messaging auto-initialization on the shared FirebaseMessaging instance.
 */
package com.meltarix.portal.gradlemoduleadapter

import com.google.firebase.messaging.FirebaseMessaging

class FirebaseHelper {

    fun enableFirebaseMessagingAutoInit() {
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
    }
}
