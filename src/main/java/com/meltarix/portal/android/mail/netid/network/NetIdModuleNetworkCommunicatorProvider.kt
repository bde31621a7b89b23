/*
 * Hands out one NetIdModuleNetworkCommunicator per account, built from that account's base network
 * communicator plus the shared OkHttpClient and application context. Each result is stored in a
 * concurrent map, so later calls for the same account return the same instance.
 */
package com.meltarix.portal.android.mail.netid.network

import android.content.Context
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.netid.NetIdScope
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient

/**
 * Factory to create the module specific network communicator.
 *
 * The NetIdModuleNetworkCommunicator will be cached per account
 */
@NetIdScope
class NetIdModuleNetworkCommunicatorProvider(
    private val networkCommunicatorProvider: NetworkCommunicatorProvider,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context
) {

    /**
     * Keyed by AccountId; nothing here removes entries, so a cached communicator lives as long as
     * this provider.
     */
    private val accountsToModuleCommunicator = ConcurrentHashMap<AccountId, NetIdModuleNetworkCommunicator>()

    /**
     * On a cache hit the base provider is never consulted, so only a miss can reach the lookup
     * that may fail.
     */
    @Throws(AccountUnavailableException::class)
    fun getNetIdModuleNetworkCommunicator(accountId: AccountId): NetIdModuleNetworkCommunicator {
        val cachedModuleNetworkCommunicator = accountsToModuleCommunicator[accountId]

        return if (cachedModuleNetworkCommunicator != null) {
            cachedModuleNetworkCommunicator
        } else {
            // Cache miss: the account's base communicator is fetched and wrapped.
            val newModuleNetworkCommunicator = NetIdModuleNetworkCommunicator(
                networkCommunicatorProvider.getNetworkCommunicator(accountId), okHttpClient, applicationContext
            )
            // Stored before returning, so the next call for this account takes the cached branch.
            accountsToModuleCommunicator[accountId] = newModuleNetworkCommunicator
            newModuleNetworkCommunicator
        }
    }
}
