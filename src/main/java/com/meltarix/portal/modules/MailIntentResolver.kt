/*
 * Accepts an intent for the mail module when its action is ACTION_VIEW or contains
 * open_mail_account.
 */
package com.meltarix.portal.modules

import android.content.Intent

import com.meltarix.portal.android.lib.moduleintegrator.module.IntentResolver

class MailIntentResolver : IntentResolver {

    override fun canHandleIntent(intent: Intent?) : Boolean {
        // Null intents and intents without an action are rejected.
        if(intent?.action ==null) return false
        return Intent.ACTION_VIEW == intent.action || (intent.action?.contains("open_mail_account") ?: false)
    }
}
