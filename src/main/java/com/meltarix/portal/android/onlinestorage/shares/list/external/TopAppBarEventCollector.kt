/*
 * Relays each TopAppBarEvent collected from a flow to the fragment's onTopAppBarEvent, one call
 * per emitted value, in the order the flow emits them.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.external

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector for [TopAppBarEvent] for the ExternalSharesFragment
 */
class TopAppBarEventCollector(
    private val fragment: ExternalSharesFragment
) : FlowCollector<TopAppBarEvent> {

    override suspend fun emit(value: TopAppBarEvent) {
        fragment.onTopAppBarEvent(value)
    }
}
