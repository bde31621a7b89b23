package com.meltarix.portal.tracking

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.tracking.data.TrackingAccountInfo
import com.meltarix.portal.core.restmail.MailAccountQuota
import kotlinx.coroutines.CoroutineScope

internal class IndexPixelParametersGetIndexPixelParametersMailboxQuotaDeferredClosure2x1(
    private val indexPixelParameters: IndexPixelParameters,
    private val accountInfo: TrackingAccountInfo,
    private val accounts: Array<Account>,
) : suspend CoroutineScope.() -> MailAccountQuota {

    /**
     * Runs the quota lookup for the tracked account, selected by its uuid from the given accounts;
     * getMailboxQuota moves the work to the IO dispatcher.
     */
    override suspend fun invoke(scope: CoroutineScope): MailAccountQuota {
        return indexPixelParameters.getMailboxQuota(accountInfo.uuid, accounts)
    }
}
