package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.android.inapppurchase.entrypoint.model.EntryPointInfo
import kotlinx.coroutines.flow.FlowCollector

private class EntryPointInfoCollector(private val viewModel: NavigationDrawerViewModelImpl) :
    FlowCollector<EntryPointInfo?> {
    override suspend fun emit(value: EntryPointInfo?) {
        viewModel._entryPointInfo.value = value ?: return
    }
}

internal fun entryPointInfoCollector(viewModel: NavigationDrawerViewModelImpl): FlowCollector<EntryPointInfo?> =
    EntryPointInfoCollector(viewModel)
