/*
 * Forwards each top app bar event collected from a flow to the fragment's onTopAppBarEvent
 * handler, one at a time in emission order.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.external

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent

import kotlinx.coroutines.flow.FlowCollector

internal class ExternalSharesFragmentOnViewCreatedClosure1x1(
    private val fragment: ExternalSharesFragment
) : FlowCollector<TopAppBarEvent> {

    override suspend fun emit(value: TopAppBarEvent) {
        fragment.onTopAppBarEvent(value)
    }
}
