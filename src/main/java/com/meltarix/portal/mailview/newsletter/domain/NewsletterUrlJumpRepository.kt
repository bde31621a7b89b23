/*
 * Decides whether a newsletter link in a mail may be opened through a one-time-token login jump,
 * and builds that jump link. Every check reads NewsletterJumpConfig from the remote config
 * repository at call time, so the flag, sender list and URL prefixes follow whatever it returns.
 * getTargetLink follows redirects to a final URL, and getOttLink puts a link's suffix into the
 * configured authorized URL template and exchanges it for a one-time-token URL.
 */
package com.meltarix.portal.mailview.newsletter.domain

import com.meltarix.portal.android.lib.network.StandardHttpClient
import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider
import com.meltarix.portal.android.lib.ott.OttAuthenticatorException
import com.meltarix.portal.android.lib.ott.OttRequest
import com.meltarix.portal.android.lib.requestflow.AccessTokenProvider
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.NewsletterJumpConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import java.net.ProtocolException

class NewsletterUrlJumpRepository(
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val oneTimeTokenProvider: OneTimeTokenProvider,
    @StandardHttpClient private val okHttpClient: OkHttpClient
) {

    private suspend fun getRemoteConfig(): NewsletterJumpConfig {
        return remoteConfigsRepository.getAppConfig(NewsletterJumpConfig::class)
    }

    suspend fun isNewsletterJumpEnabled(): Boolean = getRemoteConfig().isNewsletterJumpEnabled

    /**
     * A null trust flag fails the `== true` test, so both flags must be set and true.
     */
    suspend fun isSenderSupported(mail: Mail): Boolean =
        isSenderInList(mail) && mail.isTrusted == true && mail.contentTrusted == true

    private suspend fun isSenderInList(mail: Mail): Boolean {
        getRemoteConfig().trustedSenders.forEach {
            // Containment, not equality, is tested, so a from value that includes an entry
            // anywhere matches. A null from never matches.
            if (mail.from?.contains(it) == true) {
                return true
            }
        }
        return false
    }

    suspend fun isSourceLinkValid(url: String): Boolean {
        return url.startsWith(getRemoteConfig().sourceUrlStartWith)
    }

    suspend fun isTargetLinkValid(url: String): Boolean {
        return url.startsWith(getRemoteConfig().targetUrlStartWith)
    }

    suspend fun getTargetLink(sourceUrl: String): String {
        return try {
            val request = Request.Builder().url(sourceUrl).build()
            // The blocking call runs on the IO dispatcher. The response's request URL is the one
            // reached after OkHttp followed redirects, and use closes the response.
            withContext(Dispatchers.IO) {
                okHttpClient.newCall(request)
                    .execute()
                    .use { it.request.url.toString() }
            }
        } catch (exc: ProtocolException) {
            // Only ProtocolException falls back to the unresolved URL. Other I/O failures
            // propagate to the caller.
            Timber.e(exc, "Too many redirects, using the original URL")
            sourceUrl
        }
    }

    @Throws(OttAuthenticatorException::class, IllegalArgumentException::class)
    suspend fun getOttLink(
        accessTokenProvider: AccessTokenProvider,
        loginUrl: String,
        sourceUrl: String,
        brand: Int,
        loginHint: String?
    ): String {
        // A token failure is logged and rethrown unchanged.
        val accessToken = try {
            accessTokenProvider.getOttAccessTokenAsync()
        } catch (exc: OttAuthenticatorException) {
            Timber.e(exc, "Failed to get OTT access token")
            throw exc
        }

        val serviceId = getRemoteConfig().serviceId
        val urlSuffix = extractUrlSuffix(sourceUrl)
        // toHttpUrl throws IllegalArgumentException when the filled template is not a valid http
        // or https URL, which matches the declared @Throws.
        val authenticatedUrl = getRemoteConfig()
            .sharedLoginAuthorizedUrlTemplate
            .replace("{spfgoto}", urlSuffix)
            .toHttpUrl()

        Timber.d("NewsletterJump : sourceUrl = $sourceUrl")
        Timber.d("NewsletterJump : authenticatedUrlBuilder = $authenticatedUrl")
        val ottRequest = OttRequest(
            accessToken,
            serviceId,
            loginUrl,
            brand,
            null,
            authenticatedUrl.toString(),
            true,
            true,
            loginHint
        )
        val ottLink: String = oneTimeTokenProvider.provideOttUrlAsync(ottRequest)
        Timber.d("NewsletterJump : ottLink created")
        return ottLink
    }

    // Strips the configured target prefix and drops the last path segment
    private suspend fun extractUrlSuffix(url: String): String {
        val sourcePrefix = getRemoteConfig().targetUrlStartWith
        return url.removePrefix(sourcePrefix).substringBeforeLast("/")
    }
}
