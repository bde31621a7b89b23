/*
 * Keeps three fixed composable lambdas that render the MailDrop dialogs with hard-coded content:
 * the decision dialog with two buttons, the same dialog with one button, and the error dialog.
 * Every callback is empty, so tapping or dismissing changes nothing.
 */
package com.meltarix.portal.android.mail.maildrop.ui.dialogs

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.mail.maildrop.R
import com.meltarix.portal.android.mail.maildrop.ui.components.PremiumTheme

internal object ComposableSingletons {
    /**
     * Both buttons are set: CancelButton carries the share-link text with SendAsMaildrop, and
     * SendButton carries the attachment text with SendAsAttachment.
     */
    val lambda1: @Composable () -> Unit = {
        MailDropDialog(
            dialogState = MailDropDialogState(
                titleStringValue = StringValue.of(R.string.maildrop_decision_dialog_title),
                messageStringValue = StringValue.of(R.string.maildrop_decision_dialog_description),
                CancelButton = DialogButton(
                    text = StringValue.of(R.string.maildrop_decision_dialog_share_link_action),
                    action = DialogAction.SendAsMaildrop
                ),
                SendButton = DialogButton(
                    text = StringValue.of(R.string.maildrop_decision_dialog_attachment_action),
                    action = DialogAction.SendAsAttachment
                )
            ),
            onDismiss = {},
            action = {}
        )
    }

    /**
     * Same title and message as lambda1, but passes only CancelButton, so SendButton takes
     * whatever default MailDropDialogState declares for it.
     */
    val lambda2: @Composable () -> Unit = {
        MailDropDialog(
            dialogState = MailDropDialogState(
                titleStringValue = StringValue.of(R.string.maildrop_decision_dialog_title),
                messageStringValue = StringValue.of(R.string.maildrop_decision_dialog_description),
                CancelButton = DialogButton(
                    text = StringValue.of(R.string.maildrop_decision_dialog_share_link_action),
                    action = DialogAction.SendAsMaildrop
                )
            ),
            onDismiss = {},
            action = {}
        )
    }

    /**
     * The cloud button reads PremiumTheme.textStyle for gradient text, while the attachment button
     * keeps the plain ambient style. Both visibility flags are true, and the double line break in
     * the description splits it into two paragraphs.
     */
    val lambda3: @Composable () -> Unit = {
        MailDropErrorDialog(
            onCloud = ButtonData(
                text = StringValue.of("Erweitern"),
                textStyle = PremiumTheme.textStyle,
                onClick = {}
            ),
            onAttachment = ButtonData(
                text = StringValue.of("Anhänge reduzieren"),
                textStyle = LocalTextStyle.current,
                onClick = {}
            ),
            onDismissAction = {},
            shouldShowOnCloud = true,
            title = "Senden abgebrochen",
            description = "Ihre E-Mail konnte leider nicht versendet werden, da Ihre Cloud voll ist und deswegen kein " +
                    "Freigabelink erstellt werden kann.\n\n Sie können den Cloudspeicher erweitern oder Anhhänge reduzieren.",
            shouldShowOnAttachment = true
        )
    }
}
