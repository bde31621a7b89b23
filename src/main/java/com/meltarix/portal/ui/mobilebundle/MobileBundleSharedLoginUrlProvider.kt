/*
 * Builds a one-time-token shared-login URL that opens the Mobile Bundle page for a given account,
 * and returns it as a Result. getAuthenticatedUrl checks the account, its brand, the entry point
 * and its target URL, and the brand's login service. It then gets an access token, asks the token
 * provider for a URL and adds tracking data to it. getSelectedAccountUuid gives the last used
 * account's uuid, which callers can pass in.
 */
package com.meltarix.portal.ui.mobilebundle

import android.content.Context
import android.net.Uri

import com.meltarix.portal.account.ottjump.AccessTokenProviderFactory
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPoint
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager
import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider
import com.meltarix.portal.android.lib.ott.OttRequest
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.tracking.enrichers.TrackingEnricher
import com.meltarix.portal.authentication.ott.getOttLoginUrl

import java.util.concurrent.CancellationException

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.firstOrNull

import timber.log.Timber

internal class MobileBundleSharedLoginUrlProvider(
    private val context: Context,
    private val accountManager: AccountManager,
    private val accessTokenProviderFactory: AccessTokenProviderFactory,
    private val oneTimeTokenProvider: OneTimeTokenProvider,
    private val entryPointManager: EntryPointManager,
    private val trackingEnricher: TrackingEnricher,
) {
    /**
     * Each failed precondition throws MobileBundleContentUnavailableException inside the try, so
     * the caller gets Result.failure and a log entry rather than an exception.
     */
    suspend fun getAuthenticatedUrl(accountUuid: String): Result<String> {
        val result = try {
            val account = accountManager.accounts
                .firstOrNull { it.accountId.uuid == accountUuid }
                ?: throw MobileBundleContentUnavailableException("Selected account is unavailable")
            // Only GMXNET accounts qualify, and other brands fail before any token work.
            if (account.brand != AccountBrand.GMXNET) {
                throw MobileBundleContentUnavailableException("Mobile Bundle is unavailable for ${account.brand}")
            }

            // Only the first value of the info flow is read. An empty flow or an entry point with
            // display false fails the request.
            val info = entryPointManager.infoForEntryPoint(EntryPoint.MAIL_MOBILE_BUNDLE, accountUuid)
                .firstOrNull()
                ?.takeIf { it.display }
                ?: throw MobileBundleContentUnavailableException("Mobile Bundle entry point is unavailable")
            val targetUrl = info.configuration?.anaUri?.toString()
                ?: throw MobileBundleContentUnavailableException("Mobile Bundle entry point URL is unavailable")
            val ottLoginUrl = account.brand.getOttLoginUrl(context)
                ?: throw MobileBundleContentUnavailableException("Shared-login service is unavailable for ${account.brand}")

            val tokenProvider = accessTokenProviderFactory.provideAccessTokenProvider(account.accountId)
            val request = OttRequest(
                accessToken = tokenProvider.getOttAccessTokenAsync(),
                loginUrl = ottLoginUrl,
                brand = account.brand.intValue,
                successUrl = targetUrl,
                sharedLogin = true,
                handoverSharedLogin = true,
                loginHint = account.loginName,
            )
            val generatedUrl = oneTimeTokenProvider.provideOttUrlAsync(request)
            Result.success(trackingEnricher.enrich(Uri.parse(generatedUrl), account).toString())
        } catch (e: TimeoutCancellationException) {
            // Timeouts are reported as failures, other cancellations are propagated
            Result.failure(e)
        } catch (e: CancellationException) {
            // TimeoutCancellationException is a subclass of CancellationException, so its catch
            // must stay above this one. Otherwise timeouts would be rethrown.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // Logging happens here so that failures from every catch branch are covered. A success
        // logs nothing.
        result.exceptionOrNull()?.let {
            Timber.e(it, "Failed to create Mobile Bundle shared-login URL")
        }
        return result
    }

    /**
     * Returns null when there is no last used account or it isn't an Account2.
     */
    fun getSelectedAccountUuid(): String? = (accountManager.getLastUsedAccount() as? Account2)
        ?.accountId
        ?.uuid
}
