package com.meltarix.portal.ui.preferences.viewmodel

import com.meltarix.portal.account.Account
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationKeys
import kotlinx.coroutines.flow.Flow

// Combines the notification state of every mail category of the account.
fun AccountSettingsViewModel.MailCategoryStatesFlatMapTransform(
    account: Account,
): Flow<Map<MailCategoryNotificationKeys, Boolean>> =
    MailCategoryStatesCombinedFlow(
        MailCategoryNotificationKeys.entries.map { type ->
            mailCategoryNotificationStateFlow(
                type,
                account.toAccountId(),
            )
        }.toTypedArray(),
    )
