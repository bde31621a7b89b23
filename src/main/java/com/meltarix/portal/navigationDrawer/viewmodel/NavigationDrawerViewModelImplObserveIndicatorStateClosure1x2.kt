/*
 * Replaces the view model's alert indicator state with one alert flag per account, derived from
 * each new list of unread counts.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.android.mail.alertcenter.repository.AccountUuidUnreadCountPair
import kotlinx.coroutines.flow.update

internal class NavigationDrawerViewModelImplObserveIndicatorStateClosure1x2(private val viewModel: NavigationDrawerViewModelImpl) :
    suspend (List<AccountUuidUnreadCountPair>) -> Unit {
    override suspend fun invoke(newState: List<AccountUuidUnreadCountPair>) {
        viewModel._alertCenterIndicatorState.update {
            newState.map {
                // For example, 3 unread gives true and 0 gives false.
                AccountUuidWithAlerts(it.accountUuid, it.unreadCount > 0)
            }
        }
    }
}
