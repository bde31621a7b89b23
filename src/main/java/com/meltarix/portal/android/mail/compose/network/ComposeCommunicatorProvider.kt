/*
 * Hands out one ComposeServiceNetworkCommunicator per account, built on first request from that
 * account's NetworkCommunicator plus the shared OkHttpClient and context, and reused afterwards.
 */
package com.meltarix.portal.android.mail.compose.network

import android.content.Context

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.compose.rest.ComposeServiceCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider

import java.util.concurrent.ConcurrentHashMap

import okhttp3.OkHttpClient

/**
 * This class provides communicators for accounts of this app.
 * One communicator is created per account and reused afterwards.
 */
class ComposeCommunicatorProvider(
    private val networkCommunicatorProvider: NetworkCommunicatorProvider,
    private val accountManager: AccountManager,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context
) {
    /**
     * Cache keyed by AccountId; nothing here removes entries.
     */
    private val accountsToComposeServiceNetworkCommunicator: MutableMap<AccountId, ComposeServiceNetworkCommunicator> = ConcurrentHashMap()

    @Throws(AccountUnavailableException::class)
    fun getComposeServiceNetworkCommunicator(accountId: Long): ComposeServiceCommunicator {
        // Resolves the numeric id through AccountManager, which may throw
        // AccountUnavailableException, then delegates to the AccountId overload.
        return getComposeServiceNetworkCommunicator(
            accountManager.getAccount(accountId).accountId
        )
    }

    @Throws(AccountUnavailableException::class)
    fun getComposeServiceNetworkCommunicator(accountId: AccountId): ComposeServiceCommunicator {
        // A communicator is built only when none is cached for this id, and later calls get the
        // same instance.
        return accountsToComposeServiceNetworkCommunicator.getOrPut(accountId) {
            ComposeServiceNetworkCommunicator(
                networkCommunicatorProvider.getNetworkCommunicator(accountId),
                okHttpClient,
                applicationContext)
        }
    }
}
