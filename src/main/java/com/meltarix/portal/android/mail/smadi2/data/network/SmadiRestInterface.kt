/*
 * Declares the ad-fetching contract that SmadiServiceProvider returns to callers, while
 * Smadi2XRestInterface overrides each method to add its POST path.
 */
package com.meltarix.portal.android.mail.smadi2.data.network

import com.meltarix.portal.android.mail.smadi2.model.GetAdPlacementRequest
import com.meltarix.portal.android.mail.smadi2.model.GetEndlessInboxAdsRequest
import com.meltarix.portal.android.mail.smadi2.model.GetInboxAdsRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header

/**
 * These methods carry no HTTP method annotation, so routing lives only in the overriding
 * interface, and any method added here needs a matching annotated override there.
 */
interface SmadiRestInterface {

    fun getAdPlacement(
        @Body adPlacementRequest: GetAdPlacementRequest,
        @Header("Authorization") accessToken: String,
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String
    ): Call<Smadi2Response>

    fun getEndlessIbaInboxAds(
        @Body getEndlessInboxAdsRequest: GetEndlessInboxAdsRequest,
        @Header("Authorization") accessToken: String,
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String
    ): Call<Smadi2Response>

    fun getInboxAds(
        @Body getInboxAdsRequest: GetInboxAdsRequest,
        @Header("Authorization") accessToken: String,
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String
    ): Call<Smadi2Response>
}
