package com.meltarix.portal.ui.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the states in which One Inbox is enabled.
 */
class MainFragmentViewModelSpecialInlinedFilterClosure(
    private val upstream: Flow<OneInboxTabsState>,
) : Flow<OneInboxTabsState> {

    /**
     * Each collect starts a new upstream collection and wraps the collector given for that call.
     */
    override suspend fun collect(collector: FlowCollector<OneInboxTabsState>) {
        upstream.collect(OneInboxEnabledFilterCollector(collector))
    }
}
