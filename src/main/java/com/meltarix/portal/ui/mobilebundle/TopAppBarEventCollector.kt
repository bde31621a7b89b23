/*
 * Hands each top app bar event collected from a flow straight to the fragment's handler, in the
 * order emitted.
 */
package com.meltarix.portal.ui.mobilebundle

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import kotlinx.coroutines.flow.FlowCollector

class TopAppBarEventCollector(private val fragment: MobileBundleFragment) : FlowCollector<TopAppBarEvent> {

    override suspend fun emit(event: TopAppBarEvent) {
        fragment.onTopAppBarEvent(event)
    }
}
