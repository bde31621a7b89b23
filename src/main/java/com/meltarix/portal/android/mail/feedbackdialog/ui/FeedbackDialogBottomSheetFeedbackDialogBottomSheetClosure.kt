/*
 * A no-argument function object whose invocation does nothing and returns Unit.
 */
package com.meltarix.portal.android.mail.feedbackdialog.ui

internal object FeedbackDialogBottomSheetFeedbackDialogBottomSheetClosure : () -> Unit {
    override fun invoke() {
        // no op
    }
}
