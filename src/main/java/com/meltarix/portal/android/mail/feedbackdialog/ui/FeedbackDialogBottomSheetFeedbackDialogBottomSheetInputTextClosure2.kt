/*
 * Returns a fresh MutableState<String> that starts empty, so each call yields a separate state
 * instance.
 */
package com.meltarix.portal.android.mail.feedbackdialog.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object FeedbackDialogBottomSheetFeedbackDialogBottomSheetInputTextClosure2 : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf(value = "")
    }
}
