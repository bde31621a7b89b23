/*
 * Collects top app bar events from a flow and forwards each one, in emission order, to the
 * fragment's onTopAppBarEvent.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent

import kotlinx.coroutines.flow.FlowCollector

internal class TopAppBarEventCollector(private val fragment: InternalSharesFragment) :
    FlowCollector<TopAppBarEvent> {
    override suspend fun emit(value: TopAppBarEvent) {
        fragment.onTopAppBarEvent(value)
    }
}
