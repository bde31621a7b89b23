package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards every received value into the view model's refresh mail list flow.
 */
internal class MailListFragmentViewModelInitEndlessAdLoadedFlowClosure1x1(
    private val viewModel: MailListFragmentViewModel,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Suspends until the refresh flow accepts the value, so a slow refresh consumer slows this
        // collector.
        viewModel.refreshMailListFlow.emit(value)
    }
}
