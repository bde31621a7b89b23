/*
 * Serves as a coroutine body that collects the drawer open state until its coroutine is cancelled.
 * Each value goes to DrawerOpenCollector, along with the account list state flow it needs for
 * tracking.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.navigationDrawer.ui.AccountListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Helper class for tracking navigation drawer state changes.
 */
internal class NavigationDrawerViewModelImplTrackNavigationDrawerClosure(
    private val navigationDrawerStateFlow: StateFlow<Boolean>,
    private val viewModel: NavigationDrawerViewModelImpl,
    private val accountListStateFlow: StateFlow<AccountListState>
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        navigationDrawerStateFlow.collect(DrawerOpenCollector(viewModel, accountListStateFlow))
    }
}
