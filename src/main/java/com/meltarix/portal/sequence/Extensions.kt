package com.meltarix.portal.sequence

/**
 * For an element for which predicate returns true, the element is still yielded.
 * Contrary to kotlin's [takeWhile].
 */
internal fun <T> Sequence<T>.takeIncludingFirst(predicate: (T) -> Boolean) = sequence {
    for (element in this@takeIncludingFirst) {
        // Yielding before the check keeps the element that matched; the sequence stops right after
        // it, or runs to the end if none matches.
        yield(element)
        if (predicate(element)) {
            break
        }
    }
}
