/*
 * For each incoming Boolean, sends the missing-permission dialog event unless the host is
 * all-in-one; the value itself is ignored.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import kotlinx.coroutines.flow.FlowCollector

internal class SmartDriveViewModelClosure1x3(private val viewModel: SmartDriveViewModel) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) =
            if (viewModel.hostApi.isAllInOne()) {
                Unit
            } else {
                viewModel._events.emit(SmartDriveScreen.Event.ShowMissingPermissionDialog)
            }
}
