package com.meltarix.portal.navigationDrawer.viewmodel

import kotlinx.coroutines.flow.FlowCollector

private class SpinnerStateCollector(private val viewModel: NavigationDrawerViewModelImpl) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel._remoteRefreshingFolders.value = value
    }
}

internal fun spinnerStateCollector(viewModel: NavigationDrawerViewModelImpl): FlowCollector<Boolean> =
    SpinnerStateCollector(viewModel)
