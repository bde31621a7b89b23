/*
 * Stores each received String into the captured MutableState, so composables reading that state
 * recompose with the new text.
 */
package com.meltarix.portal.android.mail.feedbackdialog.ui

import androidx.compose.runtime.MutableState

internal class FeedbackDialogBottomSheetFeedbackDialogBottomSheetClosure3x1x2x1(
    private val inputText: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        inputText.value = value
    }
}
