package com.meltarix.portal.navigationDrawer.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Sends the eSIM tile expose event once the tile is visible and the drawer is open,
 * unless it has already been tracked.
 */
private class ESimTileVisibilityCollector(private val viewModel: NavigationDrawerViewModelImpl) :
    FlowCollector<NavigationDrawerViewModelImpl.DrawerElementVisibility> {

    override suspend fun emit(value: NavigationDrawerViewModelImpl.DrawerElementVisibility) {
        val (tileIsVisible, drawerIsOpen, alreadyTracked) = value
        if (tileIsVisible && drawerIsOpen && !alreadyTracked) {
            viewModel._eSimTileIsVisibleFlow.value =
                viewModel._eSimTileIsVisibleFlow.value.copy(alreadyTracked = true)
            viewModel.selectedAccount?.toAccountId()?.let { accountId ->
                viewModel.esimTrackerHelper.trackESimTileExposeEvent(accountId)
            }
        }
    }
}
