package com.meltarix.portal.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Only emit a new item when the timestamp is larger than previous timestamp + [timeoutMillis]
 */
fun <T> Flow<T>.invertedDebounce(timeoutMillis: Long, getTimestamp: (T) -> Long = { System.currentTimeMillis() }) = flow {
    // An empty upstream emits nothing.
    var lastObservedTime: Long? = null

    // Collects the upstream once; the first item is always emitted.
    collect { item ->
        val timestamp = getTimestamp(item)
        val previous = lastObservedTime

        if (previous == null || timestamp - previous > timeoutMillis) {
            emit(item)
        }
        // Updated even for dropped items, so the gap is measured from the previous item, not the
        // last emitted one. With timeout 100 and stamps 0, 50, 120, 300, only 0 and 300 are
        // emitted.
        lastObservedTime = timestamp
    }
}

fun <T> Flow<Iterable<T>>.filterIterable(predicate: (T) -> Boolean) = map {
    it.filter(predicate)
}

fun <T, R> Flow<Iterable<T>>.mapIterable(transform: (T) -> R) = map {
    it.map(transform)
}
