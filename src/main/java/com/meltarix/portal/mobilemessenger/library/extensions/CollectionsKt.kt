package com.meltarix.portal.mobilemessenger.library.extensions

fun <T> List<T>?.orEmpty(): List<T> {
    return this ?: listOf()
}

fun Iterable<String>.joinNonEmptyToString(separator: String = " "): String {
    // Empty strings are dropped before joining, so no doubled separators appear; an empty input
    // gives "".
    return filter { it.isNotEmpty() }.joinToString(separator = separator)
}

/**
 * Returns all keys from this map in which the [value] is associated with it.
 */
fun <K, V> Map<K, V>.allKeysFor(value: V): List<K> {
    // Keeps map iteration order; returns an empty list when no key maps to the value.
    return filter { it.value == value }.map { it.key }
}
