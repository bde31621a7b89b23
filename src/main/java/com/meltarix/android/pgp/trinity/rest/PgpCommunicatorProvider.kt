/*
 * Hands out per-account PGP directory and service communicators. Each one is created on first
 * request from the account's network communicator and then cached in a concurrent map keyed by
 * AccountId. The Long overload resolves the account through the account manager and then follows
 * the same AccountId path, so both overloads share one cache entry per account.
 */
package com.meltarix.android.pgp.trinity.rest

import android.content.Context
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import okhttp3.OkHttpClient
import java.util.concurrent.ConcurrentHashMap

class PgpCommunicatorProvider(private val networkCommunicatorProvider: NetworkCommunicatorProvider,
                              private val accountManager: AccountManager,
                              private val okHttpClient: OkHttpClient,
                              private val applicationContext: Context) {

    /**
     * Concurrent maps allow lookups from several threads. This class never removes entries, so
     * each communicator lives as long as this provider.
     */
    private val accountsToPgpServiceNetworkCommunicator : MutableMap<AccountId, PgpServiceNetworkCommunicator> = ConcurrentHashMap()
    private val accountsToPgpDirectoryNetworkCommunicator : MutableMap<AccountId, PgpDirectoryNetworkCommunicator> = ConcurrentHashMap()

    @Throws(AccountUnavailableException::class)
    fun getPgpDirectoryNetworkCommunicator(accountId: Long): PgpDirectoryCommunicator {
        // Turns the numeric id into the account's AccountId through the account manager before the
        // cache is consulted.
        return this.getPgpDirectoryNetworkCommunicator(accountManager.getAccount(accountId).accountId)
    }

    @Throws(AccountUnavailableException::class)
    fun getPgpDirectoryNetworkCommunicator(accountId: AccountId): PgpDirectoryCommunicator {
        // Built only on a cache miss. If getNetworkCommunicator throws
        // AccountUnavailableException, nothing is stored, so a later call tries again.
        return accountsToPgpDirectoryNetworkCommunicator.getOrPut(accountId) {
            PgpDirectoryNetworkCommunicator(
                networkCommunicatorProvider.getNetworkCommunicator(accountId),
                okHttpClient,
                applicationContext)
        }
    }

    @Throws(AccountUnavailableException::class)
    fun getPgpServiceNetworkCommunicator(accountId: AccountId): PgpServiceCommunicator {
        // Same caching as the directory map but kept separate, so one account can hold one
        // communicator of each kind.
        return accountsToPgpServiceNetworkCommunicator.getOrPut(accountId) {
            PgpServiceNetworkCommunicator(
                networkCommunicatorProvider.getNetworkCommunicator(accountId),
                okHttpClient,
                applicationContext)
        }
    }
}
