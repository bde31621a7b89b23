package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each received value to the view model's mail list refresh flow.
 */
internal class EndlessAdRefreshCollector<T>(private val viewModel: MailListFragmentViewModel) : FlowCollector<String> {
    /**
     * Each value is passed through unchanged; emit suspends until the refresh flow accepts it.
     */
    override suspend fun emit(value: String) {
        viewModel.refreshMailListFlow.emit(value)
    }
}
