/*
 * Accepts an Int rating and a String text, ignores both, and does nothing.
 */
package com.meltarix.portal.android.mail.feedbackdialog.ui

internal object FeedbackDialogBottomSheetFeedbackDialogBottomSheetClosure2 : (Int, String) -> Unit {
    override fun invoke(rating: Int, text: String) {
        // no op
    }
}
