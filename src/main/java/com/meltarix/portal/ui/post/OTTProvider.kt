/*
 * Obtains a one-time token for an account by first fetching an OTT access token through the
 * platform AccountManager. It then sends that token, together with the account's login URL and
 * brand, to a OneTimeTokenProvider built on the injected no-redirect HTTP client.
 */
package com.meltarix.portal.ui.post

import android.accounts.AccountManager
import android.app.Application
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.lib.network.NoRedirectHttpClient
import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider
import com.meltarix.portal.android.lib.ott.OttClient
import com.meltarix.portal.android.lib.ott.OttRequest
import com.meltarix.portal.android.lib.requestflow.AccessTokenProvider
import dagger.Reusable
import okhttp3.OkHttpClient
import javax.inject.Inject

@Reusable
class OTTProvider @Inject constructor(
        private val application: Application,
        @NoRedirectHttpClient private val okHttpClient: OkHttpClient
) {
    suspend fun provideOneTimeToken(account: Account): String {
        // A new provider is built on every call, wrapping the shared injected client.
        val tokenProvider = OneTimeTokenProvider(OttClient.of(okHttpClient))
        val bearerToken = getAccessToken(account)
        // The login URL is forced non-null with !!, so an account without ottLoginUrl throws
        // NullPointerException after the access token has already been fetched.
        val ottRequest = OttRequest(accessToken = bearerToken, serviceId = "postalavise", loginUrl = account.ottLoginUrl!!,
                brand = account.getBrand()
        )
        return tokenProvider.createOneTimeToken(ottRequest)
    }
    
    /**
     * Fetches the access token through the platform AccountManager for this account's Android
     * account.
     */
    private suspend fun getAccessToken(account: Account): String {
        val accountManager = AccountManager.get(application)
        val accessTokenProvider = AccessTokenProvider.newInstance(
                accountManager, account.androidAccount
        )
        return accessTokenProvider.getOttAccessTokenAsync()
    }
}
