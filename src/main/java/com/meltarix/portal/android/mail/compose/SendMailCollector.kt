/*
 * Routes each user input collected from the compose screen to the view model's maildrop or normal
 * send path.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.mail.maildrop.ui.dialogs.DialogAction
import kotlinx.coroutines.flow.FlowCollector

class SendMailCollector(private val model: MailComposeViewModel) : FlowCollector<MailComposeActivity.UiUserInput> {

    override suspend fun emit(value: MailComposeActivity.UiUserInput) {
        // Read afresh on every emission, so a changed maildrop dialog action applies to later
        // inputs.
        val actionIsMaildrop = model.mailDropStateFlow.value.action is DialogAction.SendAsMaildrop
        if (actionIsMaildrop) {
            model.sendMailDropMail(value)
        } else {
            model.sendMailNormal(value)
        }
    }
}
