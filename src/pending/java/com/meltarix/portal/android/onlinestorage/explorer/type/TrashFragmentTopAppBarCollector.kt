/*
 * Collects top app bar events from a flow and hands each one, in order, to
 * TrashFragment.onTopAppBarEvent.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import kotlinx.coroutines.flow.FlowCollector

internal class TrashFragmentTopAppBarCollector(private val fragment: TrashFragment) :
    FlowCollector<TopAppBarEvent> {

    override suspend fun emit(value: TopAppBarEvent) {
        fragment.onTopAppBarEvent(value)
    }
}
