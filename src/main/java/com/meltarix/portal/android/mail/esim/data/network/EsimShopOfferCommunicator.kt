package com.meltarix.portal.android.mail.esim.data.network

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.account.data.AccountId

/**
 * This class is used to communicate with the eSim shop offer APIs
 */
class EsimShopOfferCommunicator(
    private val esimShopOfferNetworkCommunicatorProvider: EsimShopOfferNetworkCommunicatorProvider,
) {
    /**
     * This method is used to decorate the eSim url
     *
     * @param accountId AccountId request to be handled.
     * @param undecoratedUrl Url that needs to be decorated.
     *
     * @return decorated eSim url
     */
    suspend fun decorateEsimShopOfferUrl(
        accountId: AccountId,
        undecoratedUrl: String,
    ): TargetUrl {
        // A fresh communicator is built per call, bound to the network communicator of this
        // account.
        val esimShopOfferNetworkCommunicator =
            esimShopOfferNetworkCommunicatorProvider.getEsimShopOfferNetworkCommunicator(accountId)

        val response =
            esimShopOfferNetworkCommunicator.decorateEsimOfferUrl(undecorated = undecoratedUrl)

        // Any non-2xx response becomes a RequestException carrying the HTTP status message.
        if (!response.isSuccessful) {
            throw RequestException(response.message())
        }
        // A successful response with no body throws NullPointerException here rather than
        // returning null.
        return response.body()!!
    }
}
