/*
 * When an emitted state shows the tile visible in an open drawer and not yet tracked, fires the
 * eSim tracking events and marks the stored tile state tracked.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class NavigationDrawerViewModelImplClosure2x1(private val viewModel: NavigationDrawerViewModelImpl) :
    FlowCollector<NavigationDrawerViewModelImpl.DrawerElementVisibility> {
    override suspend fun emit(value: NavigationDrawerViewModelImpl.DrawerElementVisibility) {
        if (value.tileIsVisible && value.drawerIsOpen && !value.alreadyTracked) {
            viewModel.trackEsimOfferVisibleActionBranded()
            // Only the tracked flag changes; copy keeps the other fields of the stored state.
            viewModel._eSimTileIsVisibleFlow.value =
                viewModel._eSimTileIsVisibleFlow.value.copy(alreadyTracked = true)
            viewModel.selectedAccount?.toAccountId()?.let {
                viewModel.esimTrackerHelper.trackESimTileExposeEvent(it)
            }
        }
    }
}
