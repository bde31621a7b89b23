/*
 * Reads the current rating and text states at call time and passes them to onPositiveBtnClicked.
 */
package com.meltarix.portal.android.mail.feedbackdialog.ui

import androidx.compose.runtime.MutableState

internal class FeedbackDialogBottomSheetFeedbackDialogBottomSheetClosure3x1x4x3x1(
    private val onPositiveBtnClicked: (Int, String) -> Unit,
    private val rating: MutableState<Float>,
    private val inputText: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // toInt truncates toward zero, so a rating of 3.7f is passed as 3.
        onPositiveBtnClicked.invoke(rating.value.toInt(), inputText.value)
    }
}
