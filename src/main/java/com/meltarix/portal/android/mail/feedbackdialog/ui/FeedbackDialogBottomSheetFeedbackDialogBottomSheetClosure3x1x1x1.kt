/*
 * Stores each received Float into the captured MutableState, so composables reading that state
 * recompose with the new value.
 */
package com.meltarix.portal.android.mail.feedbackdialog.ui

import androidx.compose.runtime.MutableState

internal class FeedbackDialogBottomSheetFeedbackDialogBottomSheetClosure3x1x1x1(
    private val rating: MutableState<Float>
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        rating.value = value
    }
}
