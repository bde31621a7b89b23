/*
 * Renders the text field label taken from FeedbackDialogConfig as a single Text composable styled
 * with the theme's body2 typography.
 */
package com.meltarix.portal.android.mail.feedbackdialog.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.feedbackdialog.domain.FeedbackDialogConfig

internal class FeedbackDialogBottomSheetFeedbackDialogBottomSheetClosure3x1x3(
    private val feedbackDialogConfig: FeedbackDialogConfig
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Padding is applied before fillMaxWidth, so the text fills the available width minus 20dp
        // at the end, and a label too long for that space is cut off with an ellipsis.
        Text(
            text = feedbackDialogConfig.textFieldLabel,
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 20.dp,
                    bottom = 0.dp
                )
                .fillMaxWidth(),
            overflow = TextOverflow.Ellipsis,
            style = LooksTheme.typography.body2
        )
    }
}
