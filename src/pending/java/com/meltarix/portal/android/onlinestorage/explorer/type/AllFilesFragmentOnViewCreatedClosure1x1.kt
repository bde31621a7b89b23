/*
 * Flow collector that hands each top app bar event to the fragment's onTopAppBarEvent, in the
 * order the flow emits them.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import kotlinx.coroutines.flow.FlowCollector

internal class AllFilesFragmentOnViewCreatedClosure1x1(private val fragment: AllFilesFragment) : FlowCollector<TopAppBarEvent> {
    override suspend fun emit(value: TopAppBarEvent) {
        fragment.onTopAppBarEvent(value)
    }
}
