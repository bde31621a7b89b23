package com.meltarix.portal.android.remoteconfig.internal.data.extensions

import kotlin.reflect.KClassifier
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

/*
 * Parses the receiver [JsonElement] into a [Boolean], or returns `null`. Accepts native JSON
 * booleans as well as string representations like `"true"` or `" FALSE "` (case-insensitive,
 * whitespace tolerated).
 */
internal fun JsonElement.parseBoolean(): Boolean? = when (this) {
    is JsonPrimitive -> {
        // A JSON string "true" is not taken as native here, so quoted values fall through to the
        // string branch below.
        val native = booleanOrNull
        if (native != null) {
            native
        } else if (isString) {
            // Only the exact words true and false count after trimming; "1", "yes" or an empty
            // string all yield null.
            when (content.trim().lowercase()) {
                "true" -> true
                "false" -> false
                else -> null
            }
        } else {
            null
        }
    }
    else -> null
}

/*
 * Parses the receiver [JsonElement] into an [Int], or returns `null`. Accepts native JSON numbers
 * as well as string representations like `"42"` (whitespace tolerated).
 */
internal fun JsonElement.parseInt(): Int? = when (this) {
    is JsonPrimitive -> {
        // Out-of-range or fractional unquoted numbers give null here rather than being truncated,
        // and are not retried as strings.
        val native = intOrNull
        if (native != null) {
            native
        } else if (isString) {
            // A quoted "42.0" or "1e3" yields null, since only plain integer text parses.
            content.trim().toIntOrNull()
        } else {
            null
        }
    }
    else -> null
}

/*
 * Parses the receiver [JsonElement] into a [Long], or returns `null`. Accepts native JSON numbers
 * as well as string representations like `"1700000000000"` (whitespace tolerated).
 */
internal fun JsonElement.parseLong(): Long? = when (this) {
    is JsonPrimitive -> {
        val native = longOrNull
        if (native != null) {
            native
        } else if (isString) {
            // Values beyond Long range, e.g. "9223372036854775808", yield null instead of
            // overflowing.
            content.trim().toLongOrNull()
        } else {
            null
        }
    }
    else -> null
}

/*
 * Parses the receiver [JsonElement] into a [Double], or returns `null`. Accepts native JSON numbers
 * as well as string representations like `"1.5"` (whitespace tolerated). `"NaN"` (case-insensitive)
 * is rejected and yields `null`.
 */
internal fun JsonElement.parseDouble(): Double? = when (this) {
    is JsonPrimitive -> {
        // Strings are handled first so the NaN check applies to quoted input; an unquoted literal
        // goes through doubleOrNull as is.
        if (isString) {
            val raw = content.trim()
            // Quoted "Infinity" still parses, because only NaN is filtered.
            if (raw.equals("nan", ignoreCase = true)) null else raw.toDoubleOrNull()
        } else {
            doubleOrNull
        }
    }
    else -> null
}

/*
 * Returns the contents of the receiver [JsonElement] as a [String], or `null` for [JsonNull] and
 * anything that is not a primitive value.
 */
internal fun JsonElement.parseString(): String? = when (this) {
    is JsonPrimitive -> if (this is JsonNull) null else content
    else -> null
}

/*
 * Parses the receiver [JsonElement] into a [Float], or returns `null`. Accepts native JSON numbers
 * as well as string representations like `"1.5"` (whitespace tolerated). `"NaN"`
 * (case-insensitive) is rejected and yields `null`.
 */
internal fun JsonElement.parseFloat(): Float? = when (this) {
    is JsonPrimitive -> {
        if (isString) {
            val raw = content.trim()
            // A string beyond Float range parses to Infinity rather than null, e.g. "1e39".
            if (raw.equals("nan", ignoreCase = true)) null else raw.toFloatOrNull()
        } else {
            floatOrNull
        }
    }
    else -> null
}

/*
 * Parses the receiver [JsonElement] into a primitive value matching [classifier].
 * Returns `null` for unsupported classifiers.
 */
internal fun JsonElement.parsePrimitive(classifier: KClassifier): Any? = when (classifier) {
    // Each branch returns the boxed type for that classifier, so callers can pass the result
    // straight to a constructor.
    String::class -> parseString()
    Boolean::class -> parseBoolean()
    Int::class -> parseInt()
    Long::class -> parseLong()
    Double::class -> parseDouble()
    Float::class -> parseFloat()
    else -> null
}
