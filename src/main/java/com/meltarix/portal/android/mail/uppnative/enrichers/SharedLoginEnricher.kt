/*
 * Turns a destination URI into a one-time-token login URI for an account, returning failures as
 * UppSharedLoginResult.Error instead of throwing them. enrich loads the account and its Android
 * account and resolves the brand's login URL. It then fetches an access token and asks
 * OneTimeTokenProvider for the login URL, stopping at the first failure.
 */
package com.meltarix.portal.android.mail.uppnative.enrichers

import android.content.Context
import android.net.Uri
import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider
import com.meltarix.portal.android.lib.ott.OttRequest
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.uppnative.data.models.UppSharedLoginResult
import com.meltarix.portal.android.mail.uppnative.data.network.AccessTokenProviderFactory
import com.meltarix.portal.authentication.ott.getOttLoginUrl
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

class SharedLoginEnricher(
    private val appContext: Context,
    private val accountManager: AccountManager,
    private val oneTimeTokenProvider: OneTimeTokenProvider,
    private val accessTokenProviderFactory: AccessTokenProviderFactory
) {

    suspend fun enrich(destinationUri: Uri, accountId: AccountId): UppSharedLoginResult {
        // An AccountUnavailableException from either lookup ends enrich early with Error; other
        // exceptions from these lookups are not caught here.
        val account = try {
            accountManager.getAccount(accountId)
        } catch (ex: AccountUnavailableException) {
            return UppSharedLoginResult.Error(ex)
        }

        val androidAccount = try {
            accountManager.getAndroidAccount(accountId)
        } catch (ex: AccountUnavailableException) {
            return UppSharedLoginResult.Error(ex)
        }

        // A brand with no configured OTT login URL yields an IllegalArgumentException wrapped in
        // Error, not a thrown exception.
        val loginUrl = account.brand.getOttLoginUrl(appContext)
            ?: return UppSharedLoginResult.Error(
                IllegalArgumentException("No login url configured for brand ${account.brand.userVisibleStr}")
            )

        val accessTokenProvider = accessTokenProviderFactory.getAccessTokenProvider(androidAccount)

        Timber.tag("UppNative").d("SharedLogin request to $loginUrl")
        // Token fetch and OTT URL creation both run inside this try, so any Throwable from either,
        // except cancellation, is returned as Error rather than propagated.
        return try {
            // Both shared-login flags are set and the login name is passed as a hint; the
            // destination URI becomes the success URL.
            val ottRequest = OttRequest(
                accessToken = accessTokenProvider.getOttAccessTokenAsync(),
                loginUrl = loginUrl,
                brand = account.brand.intValue,
                successUrl = destinationUri.toString(),
                sharedLogin = true,
                handoverSharedLogin = true,
                loginHint = account.loginName
            )
            val ottLoginUrl = oneTimeTokenProvider.provideOttUrlAsync(ottRequest)
            UppSharedLoginResult.Success(Uri.parse(ottLoginUrl))
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            UppSharedLoginResult.Error(ex)
        }
    }
}
