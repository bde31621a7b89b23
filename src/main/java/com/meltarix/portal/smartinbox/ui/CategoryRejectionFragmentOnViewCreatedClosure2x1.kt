/*
 * Forwards each TopAppBarEvent collected from the flow straight to the fragment's
 * onTopAppBarEvent, one call per value, on the collecting coroutine.
 */
package com.meltarix.portal.smartinbox.ui

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent

import kotlinx.coroutines.flow.FlowCollector

class CategoryRejectionFragmentOnViewCreatedClosure2x1(
    private val fragment: CategoryRejectionFragment
) : FlowCollector<TopAppBarEvent> {
    override suspend fun emit(value: TopAppBarEvent) {
        fragment.onTopAppBarEvent(value)
    }
}
