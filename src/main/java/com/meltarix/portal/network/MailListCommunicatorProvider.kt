/*
 * Keeps one MailListNetworkCommunicator per account, built on first request from the application
 * context, the account's base NetworkCommunicator from the lazily resolved provider, and the
 * client qualified as StandardHttpClient.
 */
package com.meltarix.portal.network

import android.content.Context
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.network.StandardHttpClient
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import dagger.Lazy
import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient

class MailListCommunicatorProvider(
    private val applicationContext: Context,
    private val networkCommunicatorProvider: Lazy<NetworkCommunicatorProvider>,
    @param:StandardHttpClient private val okHttpClient: OkHttpClient
) {
    private val accountsToMailListNetworkCommunicator:
        MutableMap<AccountId, MailListNetworkCommunicator> = ConcurrentHashMap()

    @Throws(RequestException::class)
    fun getMailListCommunicator(accountId: AccountId): MailListNetworkCommunicator {
        // A build that throws stores nothing, so the next call for that account tries again; once
        // stored, the same instance is returned on every later call.
        return accountsToMailListNetworkCommunicator.getOrPut(accountId) {
            MailListNetworkCommunicator(
                applicationContext,
                networkCommunicatorProvider.get().getNetworkCommunicator(accountId),
                okHttpClient
            )
        }
    }
}
