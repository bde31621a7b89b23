/*
 * Hands out one Smadi2NetworkCommunicator per account and caches it in a concurrent map. The first
 * request for an account builds one from that account's NetworkCommunicator, the shared lazy
 * service provider and the shared header provider. Later calls return the cached instance.
 */
package com.meltarix.portal.android.mail.smadi2.data.network

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.smadi2.data.network.header.Smadi2HeaderProvider
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider

import dagger.Lazy

import java.util.concurrent.ConcurrentHashMap

class Smadi2NetworkCommunicatorProvider(
    private val networkCommunicatorProvider: NetworkCommunicatorProvider,
    private val smadiServiceProvider: Lazy<SmadiServiceProvider>,
    private val smadi2HeaderProvider: Smadi2HeaderProvider
) {

    private val accountsToSmadi2NetworkCommunicator = ConcurrentHashMap<AccountId, Smadi2NetworkCommunicator>()

    @Throws(AccountUnavailableException::class, RequestException::class)
    fun getSmadi2NetworkCommunicator(accountId: AccountId): Smadi2NetworkCommunicator {
        var smadi2NetworkCommunicator = accountsToSmadi2NetworkCommunicator[accountId]
        if (smadi2NetworkCommunicator == null) {
            // If getNetworkCommunicator throws, for example AccountUnavailableException, nothing
            // is cached and the next call tries again.
            smadi2NetworkCommunicator = Smadi2NetworkCommunicatorImpl(
                networkCommunicatorProvider.getNetworkCommunicator(accountId),
                smadiServiceProvider,
                smadi2HeaderProvider
            )

            // Cached only after construction has succeeded.
            accountsToSmadi2NetworkCommunicator[accountId] = smadi2NetworkCommunicator
        }
        return smadi2NetworkCommunicator
    }
}
