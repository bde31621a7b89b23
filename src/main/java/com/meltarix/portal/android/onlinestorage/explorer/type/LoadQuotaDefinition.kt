package com.meltarix.portal.android.onlinestorage.explorer.type

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.QuotaDefinition

/**
 * Function which uses the [OnlineStorageAccount] to get its [QuotaDefinition].
 */
internal suspend fun loadQuotaDefinition(
    selectedAccount: OnlineStorageAccount
) = selectedAccount.userAccountInfoManager.getQuotaDefinition(Contract.QUOTA_TYPES.CONTENT_SIZE, false)
