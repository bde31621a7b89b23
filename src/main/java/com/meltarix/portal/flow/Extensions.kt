package com.meltarix.portal.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Only emit a new item when the timestamp is larger than previous timestamp + [timeoutMillis]
 */
fun <T> Flow<T>.invertedDebounce(timeoutMillis: Long, getTimestamp: (T) -> Long = { System.currentTimeMillis() }) = flow {
    // An empty upstream emits nothing.
    var lastObservedTime = firstOrNull()?.let { first ->
        emit(first)
        getTimestamp(first)
    } ?: return@flow

    // Collects the upstream again, skipping the item already emitted.
    drop(1).collect { item ->
        val timestamp = getTimestamp(item)

        if (timestamp - lastObservedTime > timeoutMillis) {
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
