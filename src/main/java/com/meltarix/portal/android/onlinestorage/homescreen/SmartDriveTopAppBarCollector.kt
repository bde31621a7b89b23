/*
 * Passes every top app bar event collected from a flow straight to the fragment's onTopAppBarEvent
 * handler.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent

import kotlinx.coroutines.flow.FlowCollector

internal class SmartDriveTopAppBarCollector(
    private val smartDriveFragment: SmartDriveFragment
) : FlowCollector<TopAppBarEvent> {
    override suspend fun emit(value: TopAppBarEvent) {
        smartDriveFragment.onTopAppBarEvent(value)
    }
}
