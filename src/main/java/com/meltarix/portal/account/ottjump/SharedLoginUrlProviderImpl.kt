/*
 * Builds an authenticated shared-login jump URL for the most recently entered account and wraps
 * the result in a Result instead of throwing. Inside one runCatching, it finds the account,
 * resolves its brand's OTT login URL, fetches an access token through AccessTokenProviderFactory,
 * and has the injected OneTimeTokenProvider turn an OttRequest into the URL. The first failing
 * step stops the ones after it.
 */
package com.meltarix.portal.account.ottjump

import android.content.Context
import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider
import com.meltarix.portal.android.lib.ott.OttRequest
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.ana.fallback.SharedLoginUrlProvider
import com.meltarix.portal.authentication.ott.getOttLoginUrl
import javax.inject.Provider
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

class SharedLoginUrlProviderImpl(
    private val appContext: Context,
    private val accountManagerProvider: Provider<AccountManager>,
    private val accessTokenProviderFactory: AccessTokenProviderFactory,
    private val oneTimeTokenProvider: OneTimeTokenProvider
) : SharedLoginUrlProvider {

    override suspend fun getAuthenticatedJumpUrlSafely(successUrl: String): Result<String> {
        // Every failure but cancellation, including a missing account or login URL, becomes a
        // failed Result and is logged rather than thrown.
        return runCatching {
            // If no last entered account exists, error throws IllegalStateException, which becomes
            // a failed Result.
            val account = accountManagerProvider.get().getLastEnteredAccount()
                ?: error("No last entered account available for ANA shared login jump")
            val ottUrl = account.brand.getOttLoginUrl(appContext)
                ?: error("No ott login url available for brand ${account.brand}")

            val accessToken = accessTokenProviderFactory.provideAccessTokenProvider(account.accountId).getOttAccessTokenAsync()
            // The request asks for both shared login and handover, and carries the caller's
            // successUrl and the account's login name as its hint.
            val ottRequest = OttRequest(
                accessToken = accessToken,
                loginUrl = ottUrl,
                brand = account.brand.intValue,
                successUrl = successUrl,
                sharedLogin = true,
                handoverSharedLogin = true,
                loginHint = account.loginName
            )
            oneTimeTokenProvider.provideOttUrlAsync(ottRequest)
        }.onFailure {
            // runCatching also catches CancellationException, so it is rethrown here to keep
            // coroutine cancellation working. Without this, cancellation would turn into a logged
            // failed Result.
            if (it is CancellationException) throw it
            Timber.e(it,  "AnaSharedLogin: Failed to build shared login jump URL")
        }
    }
}
