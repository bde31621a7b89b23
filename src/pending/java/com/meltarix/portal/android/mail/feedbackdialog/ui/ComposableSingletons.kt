/*
 * Holds a composable lambda that renders the feedback bottom sheet with the sample configuration.
 */
package com.meltarix.portal.android.mail.feedbackdialog.ui

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming", "ktlint:standard:function-naming")
internal object ComposableSingletons {
    val `lambda-1`: @Composable () -> Unit = {
        FeedbackDialogBottomSheet(sampleFeedbackDialogConfig)
    }
}
