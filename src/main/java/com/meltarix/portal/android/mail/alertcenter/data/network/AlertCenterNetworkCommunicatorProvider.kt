/*
 * Hands out one alert center communicator per account, creating it on first request from that
 * account's general network communicator, the shared HTTP client and the context. Entries are
 * cached for the provider's lifetime and nothing here removes them. Later calls for the same
 * account therefore reuse the same instance and its built Retrofit service.
 */
package com.meltarix.portal.android.mail.alertcenter.data.network

import android.content.Context
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient

class AlertCenterNetworkCommunicatorProvider(
    private val networkCommunicatorProvider: NetworkCommunicatorProvider,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context
) {
    private val accountsToAlertCenterNetworkCommunicator: MutableMap<AccountId, AlertCenterNetworkCommunicator> = ConcurrentHashMap()

    fun getAlertCenterNetworkCommunicator(accountId: AccountId): AlertCenterNetworkCommunicator {
        return accountsToAlertCenterNetworkCommunicator.getOrPut(accountId) {
            AlertCenterNetworkCommunicatorImpl(
                networkCommunicatorProvider.getNetworkCommunicator(accountId),
                okHttpClient,
                applicationContext
            )
        }
    }
}
