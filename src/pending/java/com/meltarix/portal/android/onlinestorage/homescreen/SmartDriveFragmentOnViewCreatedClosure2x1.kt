/*
 * Receives top app bar events from a flow and passes each one, in emission order, to the
 * fragment's top app bar handler.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import kotlinx.coroutines.flow.FlowCollector

internal class SmartDriveFragmentOnViewCreatedClosure2x1(
    private val fragment: SmartDriveFragment,
) : FlowCollector<TopAppBarEvent> {

    override suspend fun emit(value: TopAppBarEvent) {
        fragment.onTopAppBarEvent(value)
    }
}
