package com.meltarix.portal.android.mail.esim.data.network

import android.content.Context
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import okhttp3.OkHttpClient

/**
 * Provides instances of [EsimShopOfferNetworkCommunicator].
 */
class EsimShopOfferNetworkCommunicatorProvider(
    private val networkCommunicatorProvider: NetworkCommunicatorProvider,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context,
) {

    /**
     * Creates a new instance of [EsimShopOfferNetworkCommunicator].
     */
    fun getEsimShopOfferNetworkCommunicator(accountId: AccountId): EsimShopOfferNetworkCommunicator =
        EsimShopOfferNetworkCommunicatorImpl(
            networkCommunicatorProvider.getNetworkCommunicator(accountId),
            okHttpClient,
            applicationContext
        )
}
