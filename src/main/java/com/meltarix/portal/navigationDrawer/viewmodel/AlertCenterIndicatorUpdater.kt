package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.android.mail.alertcenter.repository.AccountUuidUnreadCountPair
import kotlinx.coroutines.flow.update

private class AlertCenterIndicatorUpdater(private val viewModel: NavigationDrawerViewModelImpl) {

    suspend fun update(value: List<AccountUuidUnreadCountPair>) {
        viewModel._alertCenterIndicatorState.update {
            value.map {
                AccountUuidWithAlerts(it.accountUuid, it.unreadCount > 0)
            }
        }
    }
}

internal fun indicatorUnreadAction(viewModel: NavigationDrawerViewModelImpl): suspend (List<AccountUuidUnreadCountPair>) -> Unit {
    val updater = AlertCenterIndicatorUpdater(viewModel)
    return { value -> updater.update(value) }
}
