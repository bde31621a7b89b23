/*
 * Forwards each invocation to the captured onNegativeBtnClicked callback and adds no logic of its
 * own.
 */
package com.meltarix.portal.android.mail.feedbackdialog.ui

internal class FeedbackDialogBottomSheetFeedbackDialogBottomSheetClosure3x1x4x1x1(
    private val onNegativeBtnClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onNegativeBtnClicked.invoke()
    }
}
