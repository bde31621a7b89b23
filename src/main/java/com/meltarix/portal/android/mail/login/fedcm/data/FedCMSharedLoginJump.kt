/*
 * Builds a one-time-token jump URL for an account. The brand's jump URL and OTT login URL are
 * looked up in ServiceMapping. An OTT access token is then fetched for the account, and
 * OneTimeTokenProvider turns an OttRequest into the final URL. getAuthenticatedJumpUrlSafely is
 * the public entry and wraps this whole path in a Result. Any failure is logged, and failures that
 * are not I/O or request errors are also reported as handled crashes.
 */
package com.meltarix.portal.android.mail.login.fedcm.data

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider
import com.meltarix.portal.android.lib.ott.OttIoError
import com.meltarix.portal.android.lib.ott.OttRequest
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import timber.log.Timber
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class FedCMSharedLoginJump(
    private val accessTokenProviderFactory: AccessTokenProviderFactory,
    private val oneTimeTokenProvider: OneTimeTokenProvider,
    private val loginModuleAdapter: LoginModuleAdapter,
    private val serviceMapping: ServiceMapping,
) {

    /**
     * Suspends twice in order: first for the account's OTT access token, then for the URL. The
     * jump URL is passed as successUrl and the OTT login URL as loginUrl.
     */
    private suspend fun getAuthenticatedJumpUrl(
        account: Account2,
        serviceUrl: String,
        successUrl: String,
    ): String {
        // Both shared-login flags are fixed to true for every request.
        val defaultToManagedOttService = true
        val defaultToMultiDomainServiceUrl = true

        val ottRequest = OttRequest(
            accessToken = accessTokenProviderFactory
                .provideAccessTokenProvider(account.accountId)
                .getOttAccessTokenAsync(),
            loginUrl = serviceUrl,
            brand = account.brand.intValue,
            successUrl = successUrl,
            sharedLogin = defaultToManagedOttService,
            handoverSharedLogin = defaultToMultiDomainServiceUrl,
            loginHint = account.loginName,
        )
        return oneTimeTokenProvider.provideOttUrlAsync(ottRequest)
    }

    /**
     * Only rethrows cancellation: a missing brand mapping, a token error or a network error all
     * become a failed Result.
     */
    suspend fun getAuthenticatedJumpUrlSafely(account: Account2): Result<String> {
        return runCatching {
            // The jump URL is checked first, so a brand missing both entries fails with the jump
            // URL message. A key mapped to null counts as missing, which in FedCMModule is every
            // brand except WEBDE and GMXNET.
            val url = requireNotNull(serviceMapping.jumpUrlMap[account.brand]) {
                "Couldn't resolve fedCm url for brand ${account.brand}"
            }
            val serviceUrl = requireNotNull(serviceMapping.serviceUrlMap[account.brand]) {
                "ott login couldn't be resolved for the given brand: ${account.brand}"
            }
            getAuthenticatedJumpUrl(account, serviceUrl, url)
        }.onFailure { failure ->
            if (failure is CancellationException) throw failure
            Timber.e(failure, "FedCmSharedLoginJump : Failed to open FedCM Partial Custom Tab")
            // Plain I/O, request and OTT I/O errors, or anything whose direct cause is an
            // IOException, are only logged. Everything else is also reported, and the Result stays
            // failed either way.
            when {
                failure is IOException ||
                    failure is RequestException ||
                    failure is OttIoError ||
                    failure.cause is IOException -> Unit

                else -> loginModuleAdapter.submitHandledCrash(failure, "Failure in openFedCmChromeTab")
            }
        }
    }
}
