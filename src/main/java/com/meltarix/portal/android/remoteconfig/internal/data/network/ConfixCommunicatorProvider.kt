/*
 * Chooses the communicator that fetches remote config for an account strategy. Guests share the
 * single injected communicator. Each user strategy gets an authenticated communicator, built from
 * that account's network communicator and cached per strategy in a concurrent map. The account and
 * its network communicator are looked up on every user call before the cache is checked, so that
 * lookup runs even when a communicator is already cached.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.network

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.remoteconfig.internal.data.AccountStrategy
import com.meltarix.portal.android.remoteconfig.internal.data.local.RemoteConfigDebugDataStore
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.ConcurrentHashMap

internal class ConfixCommunicatorProvider(
    private val guestConfixCommunicator: GuestConfixCommunicator,
    private val networkCommunicatorProvider: NetworkCommunicatorProvider,
    private val accountManager: AccountManager,
    private val retrofitServiceFactory: RetrofitServiceFactory,
    private val ioDispatcher: CoroutineDispatcher,
    private val remoteConfigDebugDataStore: RemoteConfigDebugDataStore,
) {
    /**
     * Keyed by strategy and never cleared here, so a cached communicator lives as long as this
     * provider.
     */
    private val accountsToSmadi2NetworkCommunicator: MutableMap<AccountStrategy, ConfixCommunicator> = ConcurrentHashMap()

    @Throws(AccountUnavailableException::class, RequestException::class)
    suspend fun getCommunicator(accountStrategy: AccountStrategy): ConfixCommunicator =
        when (accountStrategy) {
            AccountStrategy.Guest -> guestConfixCommunicator
            is AccountStrategy.User -> {
                // May throw AccountUnavailableException, as the annotation declares, before any
                // cache lookup happens.
                val account = accountManager.getAccount(accountStrategy.uuid)

                val networkCommunicator = networkCommunicatorProvider.getNetworkCommunicator(account.accountId)
                // On a cache hit the network communicator fetched above is dropped; on a miss it
                // is wrapped together with the factory and dispatcher, stored, and returned.
                accountsToSmadi2NetworkCommunicator[accountStrategy]
                    ?: ConfixNetworkCommunicator(networkCommunicator, retrofitServiceFactory, ioDispatcher)
                        .also { accountsToSmadi2NetworkCommunicator[accountStrategy] = it }
            }
        }
}
