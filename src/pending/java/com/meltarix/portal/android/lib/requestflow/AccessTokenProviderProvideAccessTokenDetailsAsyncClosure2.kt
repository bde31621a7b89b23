/*
 * Supplies the access token for one bearer signature, serving it from the provider's cache and
 * filling the cache from the account manager when the lookup yields null.
 */
package com.meltarix.portal.android.lib.requestflow

import kotlinx.coroutines.CoroutineScope

/**
 * Returns the cached token of the scope, fetching and caching it first when it is missing or expired.
 */
internal class AccessTokenProviderProvideAccessTokenDetailsAsyncClosure2(
    private val bearerSignature: String?,
    private val accessTokenProvider: AccessTokenProvider
) : suspend (CoroutineScope) -> AccessToken? {

    override suspend fun invoke(coroutineScope: CoroutineScope): AccessToken? {
        // Without a signature there is nothing to look up.
        if (bearerSignature == null) return null
        return if (accessTokenProvider.accessTokenCache.getOrRemove(bearerSignature) == null) {
            val accessToken = accessTokenProvider.getAccessTokenFromAccountManagerAsync(bearerSignature)
            accessTokenProvider.accessTokenCache.put(bearerSignature, accessToken)
            // The result comes from the cache after put, not from the fetched token directly.
            accessTokenProvider.accessTokenCache.getOrRemove(bearerSignature)
        } else {
            // The cache is queried a second time instead of reusing the first result.
            accessTokenProvider.accessTokenCache.getOrRemove(bearerSignature)
        }
    }
}
