/*
 * Compose previews that render MailDropDialog from a MailDropDialogState built from resource
 * strings. One preview has start and end buttons, the other only a start button. The callbacks are
 * empty lambdas, so tapping in a preview does nothing.
 */
package com.meltarix.portal.android.mail.maildrop.ui.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.mail.maildrop.R

@Composable
@Preview(showBackground = true)
internal fun mailDropDialogWithTwoButtons() {
    // The start button maps to SendAsMaildrop and the end button to SendAsAttachment, matching the
    // share-link and attachment labels.
    val dialogState = MailDropDialogState(
        title = StringValue.of(R.string.maildrop_decision_dialog_title),
        body = StringValue.of(R.string.maildrop_decision_dialog_description),
        startButton = DialogButton(
            StringValue.of(R.string.maildrop_decision_dialog_share_link_action),
            DialogAction.SendAsMaildrop
        ),
        endButton = DialogButton(
            StringValue.of(R.string.maildrop_decision_dialog_attachment_action),
            DialogAction.SendAsAttachment
        )
    )
    // The two trailing lambdas are positional and fill the parameters that follow isPrimary.
    MailDropDialog(
        state = dialogState,
        isPrimary = true,
        {},
        {}
    )
}

@Composable
@Preview(showBackground = true)
internal fun mailDropDialogWithOneButton() {
    // endButton is left out, which only compiles because MailDropDialogState gives it a default.
    val dialogState = MailDropDialogState(
        title = StringValue.of(R.string.maildrop_decision_dialog_title),
        body = StringValue.of(R.string.maildrop_decision_dialog_description),
        startButton = DialogButton(
            StringValue.of(R.string.maildrop_decision_dialog_share_link_action),
            DialogAction.SendAsMaildrop
        )
    )
    MailDropDialog(
        state = dialogState,
        isPrimary = true,
        {},
        {}
    )
}
