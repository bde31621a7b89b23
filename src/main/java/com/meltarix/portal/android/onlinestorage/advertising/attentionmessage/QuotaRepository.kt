/*
 * Reads how many bytes an online storage account currently uses. It takes the current value of the
 * account's content-size quota definition and does the lookup on the injected IO dispatcher, so
 * callers can suspend from the main thread.
 */
package com.meltarix.portal.android.onlinestorage.advertising.attentionmessage

import android.content.Context
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.utils.UserAccountInfoManager
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class QuotaRepository(
    private val context: Context,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val ioDispatcher: CoroutineContext
) {

    suspend fun getStorageUsageInBytes(onlineStorageAccount: OnlineStorageAccount): Long =
        withContext(ioDispatcher) {
            val userAccountInfoManager = UserAccountInfoManager(context, onlineStorageAccount)
            // An account with no quota definition yields 0 rather than null.
            userAccountInfoManager.getQuotaDefinition(Contract.QUOTA_TYPES.CONTENT_SIZE, false)?.current ?: 0L
        }
}
