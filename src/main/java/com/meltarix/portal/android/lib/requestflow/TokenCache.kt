/*
 * Concurrent map from keys to access tokens; getOrRemove checks expiry against the clock and drops
 * expired tokens, while get and getAndRemove ignore expiry.
 */
package com.meltarix.portal.android.lib.requestflow

import java.util.concurrent.ConcurrentHashMap

internal class TokenCache(private val clock: Clock = Clock()) {

    private val cacheMap = ConcurrentHashMap<String, AccessToken>()

    fun put(key: String, value: AccessToken) {
        cacheMap[key] = value
    }

    operator fun get(key: String): AccessToken? = cacheMap[key]

    fun getOrRemove(key: String): AccessToken? = cacheMap[key]?.let {
        if (!it.isExpired(clock.currentTimeMillis)) {
            it
        } else {
            // The two-argument remove deletes only if the entry is still this token, so a token
            // put concurrently is kept.
            cacheMap.remove(key, it)
            null
        }
    }

    fun getAndRemove(key: String): AccessToken? = cacheMap[key].also {
        cacheMap.remove(key)
    }

    fun values(): Collection<AccessToken> = cacheMap.values.toMutableList()

    fun clear() {
        cacheMap.clear()
    }
}
