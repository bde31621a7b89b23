/*
 * Sanitizes the compose view model's state first, then hands it the intent's action to handle.
 */
package com.meltarix.portal.android.mail.compose

import android.content.Intent

class IntentHandler(private val model: MailComposeViewModel, private val intent: Intent) {
    suspend fun handle() {
        model.sanitizeComposeState()
        model.handleIntentAction(intent)
    }
}
