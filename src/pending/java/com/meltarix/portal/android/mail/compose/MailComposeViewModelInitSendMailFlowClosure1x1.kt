/*
 * Collector that routes each UiUserInput to sendMailPgp or sendMailNormal on the view model.
 */
package com.meltarix.portal.android.mail.compose

import kotlinx.coroutines.flow.FlowCollector

internal class MailComposeViewModelInitSendMailFlowClosure1x1(private val viewModel: MailComposeViewModel) :
    FlowCollector<MailComposeActivity.UiUserInput> {

    override suspend fun emit(value: MailComposeActivity.UiUserInput) {
        // The PGP flag is read again on each emission; only true picks PGP, so false or a null
        // value sends normally.
        if (viewModel.pgpOnLiveData.value == true) {
            viewModel.sendMailPgp(value)
        } else {
            viewModel.sendMailNormal(value)
        }
    }
}
