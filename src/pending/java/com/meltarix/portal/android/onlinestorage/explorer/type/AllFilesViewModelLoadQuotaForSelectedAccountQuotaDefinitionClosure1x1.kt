/*
 * Coroutine body that asks the selected account's user-account-info manager for its content-size
 * quota definition and returns the result.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.QuotaDefinition
import kotlinx.coroutines.CoroutineScope

internal class AllFilesViewModelLoadQuotaForSelectedAccountQuotaDefinitionClosure1x1(
    val selectedAccount: OnlineStorageAccount,
) : suspend (CoroutineScope) -> QuotaDefinition? {
    /**
     * The manager's answer is returned as is, null included, so callers must handle a missing
     * quota.
     */
    override suspend fun invoke(p1: CoroutineScope): QuotaDefinition? =
        selectedAccount.userAccountInfoManager
            .getQuotaDefinition(Contract.QUOTA_TYPES.CONTENT_SIZE, false)
}
