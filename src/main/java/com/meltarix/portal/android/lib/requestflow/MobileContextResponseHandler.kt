/*
 * Turns a mobile context HTTP response into a MobileContextResponse and keeps the cache in step. A
 * 200 body that parses to a valid context is also written to the cache, 401 throws, any 5xx falls
 * back to the cached copy, and other codes give null. A context counts as valid only when it
 * parses to non-null and its scope resolver reports at least one scope.
 */
package com.meltarix.portal.android.lib.requestflow

import com.meltarix.portal.android.lib.mobilecontext.MobileContext
import com.meltarix.portal.android.lib.mobilecontext.MobileContextParser
import com.meltarix.portal.android.lib.mobilecontext.ScopeResolver
import java.nio.charset.Charset
import okhttp3.ResponseBody
import org.apache.commons.io.IOUtils
import retrofit2.Response

internal class MobileContextResponseHandler(private val mobileContextCache: MobileContextCache) {

    fun parseResponse(response: Response<ResponseBody>): MobileContextProvider.MobileContextResponse? =
        when {
            response.code() == 200 && response.body() != null -> {
                // The body is read with the platform default charset, and the same string is both
                // parsed and handed to the cache.
                val mobileContext = IOUtils.toString(response.body()!!.byteStream(), Charset.defaultCharset())
                val mobileContextResponse = parseResponse(mobileContext)
                if (mobileContextResponse != null) {
                    // Invalid content is not cached, so an earlier valid copy stays available for
                    // the 5xx fallback.
                    mobileContextCache.updateCache(mobileContext)
                }

                mobileContextResponse
            }
            response.code() == 401 -> throw IllegalAccessException("Unauthorized")
            response.code() in 500 until 600 -> getCachedMobileContext()
            else -> null
        }

    fun getCachedMobileContext(): MobileContextProvider.MobileContextResponse? {
        // No cache file gives null without parsing.
        val cachedContext = mobileContextCache.getCache() ?: return null

        return parseResponse(cachedContext)
    }

    private fun mobileContextIsValid(
        mobileContext: MobileContext?,
        scopeResolver: ScopeResolver,
    ): Boolean = mobileContext?.let { scopeResolver.getAmountOfScopes() > 0 } ?: false

    private fun parseResponse(mobileContextString: String): MobileContextProvider.MobileContextResponse? {
        val mobileContextParser = MobileContextParser()
        val mobileContext = mobileContextParser.parse(mobileContextString)
        val scopeResolver = mobileContextParser.parseScopes(mobileContextString)
        return if (mobileContextIsValid(mobileContext, scopeResolver)) {
            MobileContextProvider.MobileContextResponse(mobileContext, scopeResolver)
        } else {
            null
        }
    }
}
