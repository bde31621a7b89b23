package com.meltarix.portal.ui.preferences.viewmodel

import com.meltarix.portal.account.Account
import kotlinx.coroutines.flow.Flow

// Maps the account to its flow of pay-mail-or-bypassed states.
fun AccountSettingsViewModel.PayMailOrBypassedFlatMapTransform(
    account: Account,
): Flow<Boolean> = PayMailOrBypassedMapFlow(mailCategoryNotificationConfig.isBypassedByDebugDrawer(), this, account)
