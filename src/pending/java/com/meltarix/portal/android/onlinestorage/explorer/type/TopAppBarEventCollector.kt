/*
 * FlowCollector that passes each emitted TopAppBarEvent to the fragment's onTopAppBarEvent, which
 * drops events while the fragment is marked inactive.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent

import kotlinx.coroutines.flow.FlowCollector

internal class TopAppBarEventCollector(private val fragment: AllFilesFragment) : FlowCollector<TopAppBarEvent> {
    override suspend fun emit(event: TopAppBarEvent) {
        fragment.onTopAppBarEvent(event)
    }
}
