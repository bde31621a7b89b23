/*
 * Maps placeholder request hosts to real mobile services. Each entry's id becomes the host of a
 * placeholder https URL. asMobileService finds the entry whose id matches a request's host, and
 * the interceptor then asks that entry for its real base URL and OAuth scope using PacExposer and
 * ScopeResolver. Both lookups throw IllegalStateException instead of returning null, and the
 * interceptor turns that into an IOException.
 */
package com.meltarix.portal.android.lib.retrofit.interceptor

import com.meltarix.portal.android.lib.mobilecontext.ScopeResolver
import com.meltarix.portal.android.lib.rest.PacExposer

import okhttp3.HttpUrl

/**
 * Scheme of the placeholder URLs, which HttpUrl.Builder needs before build().
 */
private const val SCHEMA = "https"

/**
 * Enumeration of all possible mobile services that are supported
 *
 */
enum class MobileService(internal val id: String) {
    /**
     * Fails only on a null URI or scope; an empty string is returned as is.
     */
    SMART_ENTRY_POINT("smartentrypoint") {
        override fun getBaseUrl(pacExposer: PacExposer): String {
            val smartEntryPointUri = pacExposer.smartEntryPointUri

            smartEntryPointUri?.let { return it }

            throw IllegalStateException("Smart entry point url must not be null!")
        }

        override fun getOAuthScope(scopeResolver: ScopeResolver, pacExposer: PacExposer): String {
            val scopeSmartEntryPoint = scopeResolver.resolveScope(pacExposer.smartEntryPointAtHint)

            scopeSmartEntryPoint?.let { return it }

            throw IllegalStateException("Smart entry point oAuth scope must not be null!")
        }

    },

    /**
     * Unlike the other entries, this one also treats an empty URL or scope as missing.
     */
    IAP_FACADE("iapfacadeservice") {
        override fun getBaseUrl(pacExposer: PacExposer): String {
            val url = pacExposer.inAppProductsFacadeUri

            if(url.isNullOrEmpty()) {
                throw IllegalStateException("IAPFS service base url not found!")
            }
            return url
        }

        override fun getOAuthScope(scopeResolver: ScopeResolver, pacExposer: PacExposer): String {
            val scopeId = scopeResolver.resolveScope(pacExposer.inAppProductsFacadeAtHint)

            if(scopeId.isNullOrEmpty()) {
                throw IllegalStateException("IAPFS service oAuth scope not found!")
            }
            return scopeId
        }
    },

    /**
     * Uses the same null-only checks as SMART_ENTRY_POINT.
     */
    PORTAL_PERMISSIONS("portalpermissions") {
        override fun getBaseUrl(pacExposer: PacExposer): String {
            val portalPermissionsBaseUri = pacExposer.portalPermissionsBaseUri
            portalPermissionsBaseUri?.let {
                return it
            }
            throw IllegalStateException("Portal permissions base URI must not be null!")
        }

        override fun getOAuthScope(scopeResolver: ScopeResolver, pacExposer: PacExposer): String {
            val portalPermissionsScope = scopeResolver.resolveScope(pacExposer.portalPermissionsAtHint)
            portalPermissionsScope?.let {
                return it
            }
            throw IllegalStateException("Portal permissions oAuth scope must not be null!")
        }
    };

    // Placeholder URL whose host is the service id; the real base URL is merged in when the request is sent
    val url: HttpUrl = HttpUrl.Builder().scheme(SCHEMA).host(id).build()

    /**
     * Compares only the host, ignoring case, so path and port do not matter; for example, the host
     * "IAPFACADESERVICE" matches IAP_FACADE.
     */
    internal fun matches(httpUrl: HttpUrl): Boolean {
        return id.equals(httpUrl.host, ignoreCase = true)
    }

    @Throws(IllegalStateException::class)
    abstract fun getBaseUrl(pacExposer: PacExposer): String

    @Throws(IllegalStateException::class)
    abstract fun getOAuthScope(scopeResolver: ScopeResolver, pacExposer: PacExposer): String

}
