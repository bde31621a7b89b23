/*
 * Runs the checks in front of a send: the maildrop dialog on the first tap, then attachment size,
 * then mailbox storage. The input reaches sendMailFlow only when all of them pass.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.mail.maildrop.config.MailDropEligible
import com.meltarix.portal.android.mail.maildrop.ui.dialogs.DialogAction
import kotlinx.coroutines.flow.update

internal suspend fun MailComposeViewModel.sendMailSuspend(
    dialogAction: DialogAction?,
    userInput: MailComposeActivity.UiUserInput,
) {
    // A null action marks the first tap; attachments plus an Eligible answer open the dialog and
    // stop here.
    if (dialogAction == null) {
        val composeAttachments = this.composeAttachments.value
        val shouldShowDialog = !composeAttachments.isNullOrEmpty()

        if (shouldShowDialog) {
            val maildropEligible = this.isMailDropEligible()
            if (maildropEligible is MailDropEligible.Eligible) {
                this.showMaildropDialog(maildropEligible.canSendAsAttachment)
                return
            }
        }
    }
    // Update the current state with the performed action
    val maildropState = this.mailDropStateFlow
    maildropState.update { it.copy(action = dialogAction) }

    // Make sure neither the mail size nor the mail storage exceeds its quota

    if (this.isTotalMailSizeOverQuota()) {
        // Either notice ends the send.
        this.showAttachmentQuotaExceeded()
        return
    }
    if (this.isMailStorageOverQuota()) {
        this.showMailboxQuotaExceeded()
        return
    }
    this.sendMailFlow.emit(userInput)
}
