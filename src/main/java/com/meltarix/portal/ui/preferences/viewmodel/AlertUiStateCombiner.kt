package com.meltarix.portal.ui.preferences.viewmodel

import com.meltarix.portal.android.mail.alertcenter.repository.AccountUuidUnreadCountPair

private class AlertUiStateCombiner {
    suspend fun invoke(
        enabled: Boolean,
        unreadCounts: List<AccountUuidUnreadCountPair>,
    ): AccountSettingsViewModel.AlertUIState {
        val unreadCount = if (unreadCounts.isEmpty()) 0 else unreadCounts.firstOrNull()?.unreadCount ?: 0
        return AccountSettingsViewModel.AlertUIState(enabled, unreadCount)
    }
}
