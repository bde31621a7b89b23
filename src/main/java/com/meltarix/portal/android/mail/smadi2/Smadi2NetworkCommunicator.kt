/*
 * Fetches inbox ads with a suspending call that sends a GetInboxAdsRequest and returns the raw
 * Retrofit Response, so callers check the status and body themselves.
 */
package com.meltarix.portal.android.mail.smadi2

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.smadi2.model.GetInboxAdsRequest
import java.io.IOException
import retrofit2.Response

interface Smadi2NetworkCommunicator {
    @Throws(RequestException::class, IOException::class)
    suspend fun getInboxAds(getInboxAdsRequest: GetInboxAdsRequest, onlyDebugAdition: Boolean): Response<Smadi2Response>
}
