/*
 * Copies each emitted entry point info into the view model's state holder, so its observers see
 * the latest value received.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.android.inapppurchase.entrypoint.model.EntryPointInfo
import kotlinx.coroutines.flow.FlowCollector

internal class NavigationDrawerViewModelImplListenForEntryPointInfoClosure1x1(private val viewModel: NavigationDrawerViewModelImpl) :
    FlowCollector<EntryPointInfo> {
    override suspend fun emit(value: EntryPointInfo) {
        viewModel._entryPointInfo.value = value
    }
}
