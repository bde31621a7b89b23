/*
 * Composable block that shows the mail drop dialog for the given state and routes its results to
 * the activity's view model. The dismiss callback only closes the dialog. The action callback
 * closes it and then sends either as mail drop or as an attachment.
 */
package com.meltarix.portal.android.mail.compose

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meltarix.portal.android.mail.maildrop.ui.dialogs.DialogAction
import com.meltarix.portal.android.mail.maildrop.ui.dialogs.MailDropDialog
import com.meltarix.portal.android.mail.maildrop.ui.dialogs.MailDropDialogState

internal class MailComposeActivityShowMaildropDialogClosure1x1x1x1(
    val state: MailDropDialogState,
    val composeMailRibbon: MailComposeActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MailDropDialog(
            state,
            { composeMailRibbon.viewModel.dismissMailDropDialog() },
            { action: DialogAction ->
                composeMailRibbon.viewModel.dismissMailDropDialog()
                when (action) {
                    DialogAction.SendAsMaildrop -> composeMailRibbon.viewModel.sendAsMaildrop()
                    // The attachment path passes user input that createUiUserInput builds from the
                    // activity at the moment the action is chosen.
                    DialogAction.SendAsAttachment ->
                        composeMailRibbon.viewModel.sendAsAttachment(composeMailRibbon.createUiUserInput())
                }
            },
            Modifier.wrapContentSize(),
        )
    }
}
