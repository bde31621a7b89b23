package com.meltarix.portal.android.lib.retrofit

import com.meltarix.portal.android.lib.rest.PacExposer

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * This enum is for our specific needs to replace a dummy by the actual backend host.
 *
 * To add a new dummy host, a new enum constant must be inserted.
 *
 * @see EndpointInterceptor
 */
@Suppress("KDocUnresolvedReference")
enum class UrlPlaceholder(private val placeholder: String) {

    IAP_FACADE("iapfacadeservice") {

        // Each constant supplies its real base URL from the PAC; this one reads the in-app
        // products facade URI.
        override fun getBaseUrl(pacExposer: PacExposer): String {
            return pacExposer.inAppProductsFacadeUri
        }
    };

    /**
     * Use this calculated url to retrieve all URLs with url.host or url.scheme.
     *
     * We can't use [.placeholder], since url.host returns a prefixed host URI without "https://".
     * Therefore, url.host only returns [.placeholder] without scheme prefix.
     */
    val url: HttpUrl = "https://$placeholder".toHttpUrl()

    /**
     * Host comparison ignores case, so a request to "IAPFacadeService" still matches; only the
     * host is compared, never path or scheme.
     */
    private fun matches(url: HttpUrl) = placeholder.equals(url.host, true)

    abstract fun getBaseUrl(pacExposer: PacExposer): String

    companion object {
        /**
         * Returns null when no constant matches, which callers treat as "not a placeholder
         * request".
         */
        fun from(url: HttpUrl): UrlPlaceholder? {
            return values()
                .firstOrNull { it.matches(url) }
        }
    }
}
