/*
 * Wraps an upstream tabs-state flow as a cold flow whose emissions pass through the normalizing
 * collector.
 */
package com.meltarix.portal.ui.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every state other than OneInboxEnabled to OneInboxDisabled.
class MainFragmentViewModelSpecialInlinedMapClosure(
    private val upstream: Flow<OneInboxTabsState>,
) : Flow<OneInboxTabsState> {

    /**
     * Each collect subscribes upstream afresh; nothing is shared.
     */
    override suspend fun collect(collector: FlowCollector<OneInboxTabsState>) {
        upstream
            .collect(OneInboxTabsStateNormalizingCollector(collector))
    }
}
