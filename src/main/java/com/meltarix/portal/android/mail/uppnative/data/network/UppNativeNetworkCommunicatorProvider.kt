/*
 * Keeps one UppNative network communicator per account in a concurrent map. Each communicator is
 * created on first request from that account's general network communicator, the shared OkHttp
 * client and the application context.
 */
package com.meltarix.portal.android.mail.uppnative.data.network

import android.content.Context

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider

import java.util.concurrent.ConcurrentHashMap

import okhttp3.OkHttpClient

class UppNativeNetworkCommunicatorProvider(
    private val networkCommunicatorProvider: NetworkCommunicatorProvider,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context
) {

    private val accountsToCommunicator: MutableMap<AccountId, UppNativeNetworkCommunicator> = ConcurrentHashMap()

    @Throws(AccountUnavailableException::class, RequestException::class)
    fun getUppNativeNetworkCommunicator(accountId: AccountId): UppNativeNetworkCommunicator {
        // If getNetworkCommunicator throws, nothing is cached and the exception reaches the
        // caller. Later calls for the same account retry the creation.
        return accountsToCommunicator.getOrPut(accountId) {
            UppNativeNetworkCommunicatorImpl(
                networkCommunicatorProvider.getNetworkCommunicator(accountId),
                okHttpClient,
                applicationContext
            )
        }
    }
}
