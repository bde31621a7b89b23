/*
 * A composable content lambda with a RowScope receiver that renders the config's positive button
 * text.
 */
package com.meltarix.portal.android.mail.feedbackdialog.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.meltarix.portal.android.mail.feedbackdialog.domain.FeedbackDialogConfig

internal class FeedbackDialogBottomSheetFeedbackDialogBottomSheetClosure3x1x4x4(
    private val feedbackDialogConfig: FeedbackDialogConfig
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // Only the label string is set, so this Text keeps its default style and layout.
        Text(text = feedbackDialogConfig.positiveBtnText)
    }
}
