/*
 * Wraps collection of the account list state flow so a launched coroutine can start it with one
 * suspending call.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.navigationDrawer.ui.AccountListState
import kotlinx.coroutines.flow.StateFlow

/**
 * Helper class for tracking account list state changes.
 */
internal class AccountListStateTracker(
    private val accountListStateFlow: StateFlow<AccountListState>,
    private val viewModel: NavigationDrawerViewModelImpl
) {
    suspend operator fun invoke() {
        // Collecting a StateFlow never completes normally, so this suspends until its coroutine is
        // cancelled.
        accountListStateFlow.collect(AccountListStateCollector(viewModel))
    }
}
