/*
 * Caches one RecategorizationNetworkCommunicator per account. It builds each one from the shared
 * context and OkHttpClient plus that account's own NetworkCommunicator.
 */
package com.meltarix.portal.android.mail.recategorization.network

import android.content.Context
import com.meltarix.portal.android.lib.network.StandardHttpClient
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient

class RecategorizationCommunicatorProvider(
    private val applicationContext: Context,
    private val networkCommunicatorProvider: NetworkCommunicatorProvider,
    @StandardHttpClient private val okHttpClient: OkHttpClient
) {

    /**
     * No code removes entries, so each cached communicator lives as long as this provider.
     */
    private val accountsToRecategorizationNetworkCommunicator: MutableMap<AccountId, RecategorizationNetworkCommunicator> =
        ConcurrentHashMap()

    /**
     * After the first call for an AccountId, later calls return the stored instance. The account's
     * NetworkCommunicator is fetched only when no entry exists yet.
     */
    fun getMailViewCommunicator(accountId: AccountId): RecategorizationNetworkCommunicator =
        accountsToRecategorizationNetworkCommunicator.getOrPut(accountId) {
            RecategorizationNetworkCommunicator(
                applicationContext = applicationContext,
                networkCommunicator = networkCommunicatorProvider.getNetworkCommunicator(accountId),
                okHttpClient = okHttpClient
            )
        }
}
