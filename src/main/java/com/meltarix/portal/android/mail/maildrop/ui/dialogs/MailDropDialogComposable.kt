/*
 * Shows a modal dialog with text and one or two buttons, built from a MailDropDialogState. Each
 * button sends its DialogAction through onAction, and dismissing the dialog calls onDismissRequest
 * instead. When isPrimary is true, a horizontal gradient frame is drawn and both buttons get the
 * premium look; otherwise the frame brush is transparent. Two previews show the two-button and the
 * single-button forms.
 */
package com.meltarix.portal.android.mail.maildrop.ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.novaHorizontalGradient
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.looksui.components.LooksDialogBody
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.looksui.preview.MultipleLanguagePreview
import com.meltarix.portal.android.mail.maildrop.R

/**
 * The suppression covers the literal 14 dp corner radius and the 2 dp frame width below.
 */
@Suppress("MagicNumber")
@Composable
internal fun MailDropDialog(
    state: MailDropDialogState,
    isPrimary: Boolean,
    onDismissRequest: () -> Unit,
    onAction: (DialogAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Dialog(
        onDismissRequest = onDismissRequest,
    ) {
        // The brush fills the rounded 14 dp shape behind the box, and the 2 dp padding insets the
        // body, so the brush can show as a 2 dp rim where the body does not cover it.
        Box(
            modifier = modifier
                .background(
                    brush = if (isPrimary) novaHorizontalGradient(true) else SolidColor(Color.Transparent),
                    shape = RoundedCornerShape(14.dp),
                )
                .padding(2.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            LooksDialogBody(
                title = state.title.text,
                description = state.body.text,
                textAlign = TextAlign.Start,
            ) {
                // The start button is required, so it always becomes the primary button in the
                // stack.
                val startButtonData = ButtonData(
                    text = state.startButton.text,
                    applyPremiumLookAndFeel = isPrimary,
                    onClick = remember(onAction, state) {
                        { onAction(state.startButton.action) }
                    },
                )
                // With no end button this is null, so ButtonStack gets only the primary button.
                val endButtonData = state.endButton?.let { endButton ->
                    ButtonData(
                        text = endButton.text,
                        applyPremiumLookAndFeel = isPrimary,
                        onClick = remember(onAction, state) {
                            { onAction(endButton.action) }
                        },
                    )
                }
                // The large-font layout is always off here, whatever the button count.
                ButtonStack(isLargeFontSize = false, primaryButton = startButtonData, secondaryButton = endButtonData)
            }
        }
    }
}

@Composable
@LightDarkPreview
@MultipleLanguagePreview
private fun MailDropTwoButtonDialogPreview() {
    NovaTheme {
        // Two buttons: the start button sends SendAsMaildrop and the end button sends
        // SendAsAttachment.
        MailDropDialog(
            state = MailDropDialogState(
                title = StringValue.of(R.string.maildrop_decision_dialog_title),
                body = StringValue.of(R.string.maildrop_decision_dialog_description),
                startButton = DialogButton(
                    text = StringValue.of(R.string.maildrop_decision_dialog_share_link_action),
                    action = DialogAction.SendAsMaildrop,
                ),
                endButton = DialogButton(
                    text = StringValue.of(R.string.maildrop_decision_dialog_attachment_action),
                    action = DialogAction.SendAsAttachment,
                ),
            ),
            onAction = {},
            onDismissRequest = {},
            isPrimary = true,
        )
    }
}

@Composable
@LightDarkPreview
@MultipleLanguagePreview
private fun MailDropSingleButtonDialogPreview() {
    NovaTheme {
        // Only a start button is given, so endButton keeps its null default and a single button is
        // drawn.
        MailDropDialog(
            state = MailDropDialogState(
                title = StringValue.of(R.string.maildrop_decision_dialog_title),
                body = StringValue.of(R.string.maildrop_decision_dialog_description),
                startButton = DialogButton(
                    text = StringValue.of(R.string.maildrop_decision_dialog_attachment_action),
                    action = DialogAction.SendAsAttachment,
                ),
            ),
            onAction = {},
            onDismissRequest = {},
            isPrimary = true,
        )
    }
}
