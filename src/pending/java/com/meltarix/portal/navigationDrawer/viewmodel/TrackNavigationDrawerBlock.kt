/*
 * Tracks navigation drawer use and mirrors it into the view model's eSIM tile state. Each open
 * emission logs an open event, starts a view-model-scoped job that logs an exposure event for
 * every account list state, and marks the tile state as drawer-open. Each close emission cancels
 * that job and clears the open and delay flags. The job and tile state live on the shared view
 * model.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import androidx.lifecycle.viewModelScope
import com.meltarix.portal.navigationDrawer.ui.AccountListState
import com.meltarix.portal.tracking.MailTrackerSections
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

internal class TrackNavigationDrawerBlock(private val navigationDrawerStateFlow: StateFlow<Boolean>,private val viewModel: NavigationDrawerViewModelImpl,
private val accountListStateFlow: StateFlow<AccountListState>) {
    suspend operator fun invoke() {
        // A StateFlow collect never completes, so invoke suspends until its coroutine is
        // cancelled.
        navigationDrawerStateFlow.collect { isOpen ->
            if (isOpen) {
                Timber.d("_navigationDrawerStateFlow: trackEvent isDrawerOpen")
                viewModel.trackEvent(MailTrackerSections.NAVIGATION_DRAWER_OPEN)
                // The job is kept on the view model so the close branch can cancel it.
                viewModel._accountListJob = viewModel.viewModelScope.launch {
                    accountListStateFlow.collect { accountListState ->
                        Timber.d("_navigationDrawerStateFlow: trackEvent accountListStatus")
                        // The current state is emitted first, so opening logs one exposure right
                        // away.
                        when(accountListState) {
                            AccountListState.EXPANDED  -> viewModel.trackEvent(MailTrackerSections.ALERT_CENTER_ICON_ON_OTHER_ACCOUNTS_EXPOSE)
                            AccountListState.COLLAPSED -> viewModel.trackEvent(MailTrackerSections.ALERT_CENTER_ICON_PRESENTED_EXPOSE)
                        }
                    }
                }
                viewModel._eSimTileIsVisibleFlow.value = viewModel._eSimTileIsVisibleFlow.value.copy(
                    isNavigationDrawerOpen = true)
            } else {
                viewModel._accountListJob?.cancel()
                // Closing also resets shouldDelayTileAppearance, which opening leaves unchanged.
                viewModel._eSimTileIsVisibleFlow.value = viewModel._eSimTileIsVisibleFlow.value.copy(
                    isNavigationDrawerOpen = false,
                    shouldDelayTileAppearance = false)
            }
        }
    }
}
