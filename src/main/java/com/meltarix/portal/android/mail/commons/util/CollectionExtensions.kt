/*
 * Removes every element that matches the predicate from the receiver and returns those elements in
 * a new collection made by the factory.
 */
package com.meltarix.portal.android.mail.commons.util

@ExperimentalStdlibApi
inline fun <T, C : MutableCollection<T>> C.extractIf(
    destinationFactory: () -> C,
    crossinline predicate: (T) -> Boolean,
): C {
    return destinationFactory().also { extracted ->
        removeIf {
            predicate(it).also { apply ->
                if (apply) extracted += it
            }
        }
    }
}
