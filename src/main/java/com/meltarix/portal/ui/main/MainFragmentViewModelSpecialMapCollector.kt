package com.meltarix.portal.ui.main

import kotlinx.coroutines.flow.FlowCollector

private class MainFragmentViewModelSpecialMapCollector(private val collector: FlowCollector<OneInboxTabsState>) : FlowCollector<OneInboxTabsState> {
    /**
     * Downstream sees only two states, enabled or disabled.
     */
    override suspend fun emit(value: OneInboxTabsState) {
        // Every state other than enabled is passed on as disabled
        collector.emit(if (value is OneInboxEnabled) value else OneInboxDisabled)
    }
}
