/*
 * Declares the suspend network calls for three ad requests: inbox ads, endless inbox ads and an ad
 * placement. Each returns the Retrofit Response wrapping a Smadi2Response and leaves the HTTP
 * status and body to the caller. Each also declares RequestException and IOException for failed
 * requests.
 */
package com.meltarix.portal.android.mail.smadi2.data.network

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.smadi2.model.GetAdPlacementRequest
import com.meltarix.portal.android.mail.smadi2.model.GetEndlessInboxAdsRequest
import com.meltarix.portal.android.mail.smadi2.model.GetInboxAdsRequest

import java.io.IOException

import retrofit2.Response

interface Smadi2NetworkCommunicator {

    @Throws(RequestException::class, IOException::class)
    suspend fun getInboxAds(
        getInboxAdsRequest: GetInboxAdsRequest,
        onlyDebugAdition: Boolean
    ): Response<Smadi2Response>

    @Throws(RequestException::class, IOException::class)
    suspend fun getEndlessIbaInboxAds(
        getEndlessInboxAdsRequest: GetEndlessInboxAdsRequest,
        onlyDebugAdition: Boolean
    ): Response<Smadi2Response>

    /**
     * Unlike the two inbox-ad calls, this one takes no onlyDebugAdition flag.
     */
    @Throws(RequestException::class, IOException::class)
    suspend fun getAdPlacement(
        adPlacementRequest: GetAdPlacementRequest
    ): Response<Smadi2Response>
}
