package com.meltarix.portal.android.lib.retrofit

import com.meltarix.portal.android.lib.rest.PacExposer
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * PACS uses URL placeholders for their facades. At runtime, these have to be injected with the real information of the device.
 */
enum class PacsUrlPlaceholder(
    private val placeholder: String,
) {
    /**
     * A base URL whose host is {{iapfacadeservice}}.
     */
    IAP_FACADE("iapfacadeservice") {
        // Resolved per call from the exposer, so the real host is never stored in the enum.
        override fun getBaseUrl(pacExposer: PacExposer): String = pacExposer.inAppProductsFacadeUri
    },
    /**
     * The semicolon closes the constant list and must stay before the members below.
     */
    ;

    /**
     * Built once per constant; the placeholder must be a valid host name or toHttpUrl throws while
     * the enum initialises.
     */
    val url: HttpUrl = "https://$placeholder".toHttpUrl()

    /**
     * Host names compare case-insensitively, so an upper-case placeholder host still matches.
     */
    private fun matches(url: HttpUrl): Boolean = placeholder.equals(other = url.host, ignoreCase = true)

    /**
     * Returns the real based URL, a service that this app should consume.
     */
    abstract fun getBaseUrl(pacExposer: PacExposer): String

    /**
     * Returns null for any host that is not a placeholder, so callers can leave such URLs
     * unchanged.
     */
    companion object {
        /**
         * Determines [PacsUrlPlaceholder] from the given [HttpUrl].
         * @param url the [HttpUrl] to check for a matching [PacsUrlPlaceholder].
         * @return a matching [PacsUrlPlaceholder] or
         * `null` if no matching [PacsUrlPlaceholder] is known to this application.
         */
        fun from(url: HttpUrl): PacsUrlPlaceholder? = values().firstOrNull { it.matches(url) }
    }
}
