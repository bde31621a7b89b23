/*
 * Supplies the OTT building blocks: a OneTimeTokenProvider over the no-redirect HTTP client, and
 * an account's OTT access token. The token lookup is a suspend call that switches to the injected
 * background dispatcher.
 */
package com.meltarix.portal.account.ottjump

import android.accounts.AccountManager
import android.content.Context
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.lib.network.NoRedirectHttpClient
import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider
import com.meltarix.portal.android.lib.ott.OttAuthenticatorException
import com.meltarix.portal.android.lib.ott.OttClient
import com.meltarix.portal.android.lib.requestflow.AccessTokenProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * Provides access to [OneTimeTokenProvider] and [AccessTokenProvider]
 */
class AccountOttProvider(
    private val context: Context,
    @NoRedirectHttpClient private val okHttpClient: OkHttpClient,
    private val backgroundDispatcher: CoroutineDispatcher
) {
    /**
     * Each call wraps the same client in a new OttClient and OneTimeTokenProvider; nothing is
     * cached.
     */
    fun provideOttTokenProvider() = OneTimeTokenProvider(OttClient.of(okHttpClient))

    @Throws(OttAuthenticatorException::class)
    suspend fun provideAccessToken(account: Account): String {
        // Both the platform account manager lookup and the token request run on the background
        // dispatcher; an OttAuthenticatorException from the request reaches the caller.
        return withContext(backgroundDispatcher) {
            AccessTokenProvider.newInstance(AccountManager.get(context), account.androidAccount)
                .getOttAccessTokenAsync("ott_interceptions")
        }
    }
}
