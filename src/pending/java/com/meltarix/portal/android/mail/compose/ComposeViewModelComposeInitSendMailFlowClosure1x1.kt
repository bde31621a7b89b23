/*
 * Flow collector that sends each emitted user input through either the PGP send method or the
 * normal send method.
 */
package com.meltarix.portal.android.mail.compose

import kotlinx.coroutines.flow.FlowCollector

internal class ComposeViewModelComposeInitSendMailFlowClosure1x1(
    private val viewModel: ComposeViewModelCompose
) : FlowCollector<ComposeActivityCompose.UiUserInput> {
    override suspend fun emit(value: ComposeActivityCompose.UiUserInput) {
        // A null flag value counts as off, so the input goes to the normal send path.
        if (viewModel.pgpOnLiveData.value == true) {
            viewModel.sendMailPgp(value)
        } else {
            viewModel.sendMailNormal(value)
        }
    }
}
