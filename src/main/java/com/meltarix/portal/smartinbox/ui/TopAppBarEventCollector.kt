/*
 * Forwards each top app bar event from a collected flow to the fragment's onTopAppBarEvent, in
 * emission order.
 */
package com.meltarix.portal.smartinbox.ui

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import kotlinx.coroutines.flow.FlowCollector

internal class TopAppBarEventCollector(private val fragment: CategoryRejectionFragment) : FlowCollector<TopAppBarEvent> {
    override suspend fun emit(value: TopAppBarEvent) = fragment.onTopAppBarEvent(value)
}
