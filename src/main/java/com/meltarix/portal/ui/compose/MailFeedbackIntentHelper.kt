/*
 * Builds an explicit ACTION_SEND intent that opens the in-app mail compose screen with the
 * feedback subject, recipient and body filled in, plus optional attachment URIs.
 */
package com.meltarix.portal.ui.compose

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.meltarix.portal.android.mail.compose.MailComposeActivity
import com.meltarix.portal.mail.R

class MailFeedbackIntentHelper {

    fun getFeedbackIntent(activity: Activity, feedback: String, attachments: List<Uri> = emptyList()): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        // Setting the class makes the intent explicit, so no app chooser is shown.
        intent.setClass(activity, MailComposeActivity::class.java)
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_subject))
        intent.putExtra(Intent.EXTRA_TEXT, feedback)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf<String>(activity.getString(R.string.feedback_email_address)))
        // The list is copied into an ArrayList because putParcelableArrayListExtra needs that
        // type; an empty list still adds an empty stream extra.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(attachments))
        return intent
    }

}
