/*
 * Reacts to drawer open and close values. Opening reports an event, starts a coroutine that tracks
 * the account list state and marks the eSIM tile state as drawer open. Closing cancels that
 * coroutine and clears the tile flags.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import androidx.lifecycle.viewModelScope
import com.meltarix.portal.navigationDrawer.ui.AccountListState
import com.meltarix.portal.tracking.MailTrackerSections
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Tracks navigation drawer open/close state and launches account list tracking.
 */
internal class DrawerOpenCollector(
    private val viewModel: NavigationDrawerViewModelImpl,
    private val accountListStateFlow: StateFlow<AccountListState>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            Timber.d("_navigationDrawerStateFlow: trackEvent isDrawerOpen")
            viewModel.trackEvent(MailTrackerSections.NAVIGATION_DRAWER_OPEN)
            // The job is kept so the next false value can cancel it. It runs in viewModelScope, so
            // it also ends when the view model is cleared.
            viewModel._accountListJob = viewModel.viewModelScope.launch {
                AccountListStateTracker(accountListStateFlow, viewModel).invoke()
            }
            viewModel._eSimTileIsVisibleFlow.value = viewModel._eSimTileIsVisibleFlow.value.copy(
                drawerIsOpen = true
            )
        } else {
            // With no job yet, as with an initial false before any opening, the ?. skips the
            // cancel.
            viewModel._accountListJob?.cancel()
            viewModel._eSimTileIsVisibleFlow.value = viewModel._eSimTileIsVisibleFlow.value.copy(
                drawerIsOpen = false,
                alreadyTracked = false
            )
        }
    }
}
