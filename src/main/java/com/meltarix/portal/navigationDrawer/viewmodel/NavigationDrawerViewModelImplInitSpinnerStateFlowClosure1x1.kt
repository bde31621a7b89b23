/*
 * Mirrors each emitted boolean into the view model's flag for remote folder refreshing, replacing
 * its previous value.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class NavigationDrawerViewModelImplInitSpinnerStateFlowClosure1x1(private val viewModel: NavigationDrawerViewModelImpl) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel._remoteRefreshingFolders.value = value
    }
}
