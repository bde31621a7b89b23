package com.meltarix.portal.android.onlinestorage.mediabrowser

import android.os.SystemClock
import android.util.LruCache

/**
 * A cache of at most [maxSize] entries, each of which is forgotten [expiryTimeMillis] after it was
 * put; the least recently used entry is dropped first when the cache is full.
 */
class TimedCache<K : Any, V : Any>(maxSize: Int, private val expiryTimeMillis: Long) {

    private val entries = LruCache<K, Pair<V, Long>>(maxSize)

    fun put(key: K, value: V) {
        entries.put(key, value to SystemClock.elapsedRealtime() + expiryTimeMillis)
    }

    fun get(key: K): V? {
        val (value, expiresAt) = entries.get(key) ?: return null
        if (SystemClock.elapsedRealtime() >= expiresAt) {
            entries.remove(key)
            return null
        }
        return value
    }
}
