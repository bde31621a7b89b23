/*
 * Forwards ad-free status changes for an account to PayMailManager, converting the boolean with
 * asAdvertisementStatus so true becomes 2 and false becomes 1.
 */
package com.meltarix.portal.manager

import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.premium.advertisementstatus.AdvertisementStatusCallback
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

public class MailAdvertisementStatusCallback(
    private val payMailManager: PayMailManager,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val ioDispatcher: CoroutineContext
) : AdvertisementStatusCallback {
    override suspend fun onChanged(accountId: AccountId, adFree: Boolean) {
        // Switching to the IO dispatcher keeps the PayMailManager write off the caller's thread,
        // while the caller still suspends until it finishes.
        withContext(ioDispatcher) {
            payMailManager.setAdvertisementStatus(adFree.asAdvertisementStatus(), accountId.uuid)
        }
    }
}
