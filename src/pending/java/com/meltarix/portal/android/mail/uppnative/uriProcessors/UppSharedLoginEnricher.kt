/*
 * Turns an account and a destination URI into a shared-login URL. It looks up the app account and
 * its Android account, then picks the brand's OTT login URL. It then fetches an OTT access token
 * for the Android account and asks the one-time-token provider for a URL that carries the
 * destination. An unavailable account, an unconfigured brand, and any failure while fetching the
 * token or the OTT URL all yield Error, while cancellation is rethrown.
 */
package com.meltarix.portal.android.mail.uppnative.uriProcessors

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.net.toUri
import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider
import com.meltarix.portal.android.lib.ott.OttRequest
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.uppnative.data.models.UppSharedLoginResult
import com.meltarix.portal.android.mail.uppnative.data.network.AccessTokenProviderFactory
import com.meltarix.portal.authentication.ott.getOttLoginUrl
import kotlin.coroutines.cancellation.CancellationException

@StabilityInferred(parameters = 0)
internal class UppSharedLoginEnricher(
    private val appContext: Context,
    private val accountManager: AccountManager,
    private val oneTimeTokenProvider: OneTimeTokenProvider,
    private val accessTokenProviderFactory: AccessTokenProviderFactory,
) {
    suspend fun enrich(accountId: AccountId, destinationUri: Uri): UppSharedLoginResult {
        // Only AccountUnavailableException becomes Error here; any other exception from the lookup
        // propagates to the caller.
        val account = try {
            accountManager.getAccount(accountId)
        } catch (e: AccountUnavailableException) {
            return UppSharedLoginResult.Error(e)
        }

        val androidAccount = try {
            accountManager.getAndroidAccount(accountId)
        } catch (e: AccountUnavailableException) {
            return UppSharedLoginResult.Error(e)
        }

        // A null URL means the brand has no OTT login URL, so the call returns an Error naming the
        // brand's user-visible name.
        val loginUrl =
            getOttLoginUrl(account.brand, appContext)
                ?: return UppSharedLoginResult.Error(
                    IllegalArgumentException("No login url configured for brand ${account.brand.userVisibleStr}"),
                )

        // This call runs outside runCatching, so an exception thrown here propagates rather than
        // becoming Error.
        val accessTokenProvider = accessTokenProviderFactory.getAccessTokenProvider(androidAccount)

        // Any exception from fetching the token, requesting the OTT url or parsing it ends as
        // Error rather than escaping; since this is a suspend function, a CancellationException is
        // rethrown so cancellation propagates.
        return runCatching {
            accessTokenProvider.getOttAccessTokenAsync()
        }.mapCatching { accessToken ->
            val ottRequest = OttRequest(
                accessToken,
                null,
                loginUrl,
                account.brand.intValue,
                null,
                destinationUri.toString(),
                true,
                true,
                account.loginName,
            )

            // The request carries the destination URI as a string, the brand's int value and the
            // account's login name, and its remaining arguments are fixed.
            oneTimeTokenProvider.provideOttUrlAsync(ottRequest)
        }.mapCatching { sharedLoginUrl ->
            UppSharedLoginResult.Success(sharedLoginUrl.toUri())
        }.getOrElse {
            if (it is CancellationException) throw it
            UppSharedLoginResult.Error(it)
        }
    }
}
