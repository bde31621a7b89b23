package com.meltarix.portal.android.onlinestorage.account.deletion

import android.content.Context
import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider
import com.meltarix.portal.android.lib.ott.OttClient
import com.meltarix.portal.android.lib.ott.OttRequest
import com.meltarix.portal.android.lib.requestflow.AccessTokenProvider
import com.meltarix.portal.android.onlinestorage.advertising.pcl.OTTJumpHandler
import okhttp3.OkHttpClient

/**
 * Logs in to the account deletion service with a one-time token; the client must not follow
 * redirects, so the login answer's Location (the deletion page) can be read.
 */
class AccountDeletionOttProvider(
    private val context: Context,
    private val okHttpClient: OkHttpClient,
) {
    suspend fun provideOttUrl(
        accessTokenProvider: AccessTokenProvider,
        serviceId: String,
        serviceUri: String,
        brand: Int,
    ): String {
        val request = OttRequest(
            accessToken = accessTokenProvider.getOttAccessTokenAsync(),
            serviceId = serviceId,
            loginUrl = OTTJumpHandler.LOGIN_URLS.getValue(brand),
            brand = brand,
            successUrl = serviceUri,
        )
        return OneTimeTokenProvider(OttClient.of(okHttpClient)).provideOttUrlAsync(request)
    }
}
