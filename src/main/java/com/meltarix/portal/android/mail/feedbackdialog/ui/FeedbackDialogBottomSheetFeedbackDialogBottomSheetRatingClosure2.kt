/*
 * Each invocation returns a new MutableState<Float> starting at 0f, so separate calls never share
 * rating state.
 */
package com.meltarix.portal.android.mail.feedbackdialog.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object FeedbackDialogBottomSheetFeedbackDialogBottomSheetRatingClosure2 : () -> MutableState<Float> {
    override fun invoke(): MutableState<Float> {
        return mutableStateOf(value = 0f)
    }
}
