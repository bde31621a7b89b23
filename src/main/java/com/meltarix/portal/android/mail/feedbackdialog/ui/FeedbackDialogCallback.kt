/*
 * Declares a single callback, taking no arguments, for a feedback click.
 */
package com.meltarix.portal.android.mail.feedbackdialog.ui

interface FeedbackDialogCallback {
    fun onFeedbackClick()
}
