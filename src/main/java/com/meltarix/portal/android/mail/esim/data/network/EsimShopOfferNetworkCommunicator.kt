package com.meltarix.portal.android.mail.esim.data.network

import retrofit2.Response

/**
 * This interface holds the APIs to communicate with the eSim shop microservice
 */
interface EsimShopOfferNetworkCommunicator {
    /**
     * Returns the raw Retrofit response so callers can check isSuccessful before reading the body.
     */
    suspend fun decorateEsimOfferUrl(undecorated: String): Response<TargetUrl>
}
