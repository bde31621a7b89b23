package com.meltarix.portal.android.remoteconfig.internal.data.extensions

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

internal fun JsonElement.parseString(): String? = (this as? JsonPrimitive)?.content

internal fun JsonElement.parseBoolean(): Boolean? {
    val jsonPrimitive = this as? JsonPrimitive ?: return null
    // JSON booleans come back as they are, and strings are accepted only as "true" or "false",
    // ignoring case and surrounding spaces.
    jsonPrimitive.booleanOrNull?.let { return it }
    if (!jsonPrimitive.isString) return null

    val str = jsonPrimitive.content.trim().lowercase()
    return when {
        str == "true" -> true
        str == "false" -> false
        else -> null
    }
}

internal fun JsonElement.parseDouble(): Double? {
    val jsonPrimitive = this as? JsonPrimitive ?: return null
    // Non-string primitives go through doubleOrNull, so the NaN check below applies only to quoted
    // values.
    if (!jsonPrimitive.isString) return jsonPrimitive.doubleOrNull

    val value = jsonPrimitive.content.trim()
    //NaN is not treated as a valid double value, so return null
    if (value.equals("NaN", ignoreCase = true)) return null

    // Whitespace is trimmed first, so " 1.5 " gives 1.5, and unparsable text gives null.
    return value.toDoubleOrNull()
}

internal fun JsonElement.parseFloat(): Float? {
    val jsonPrimitive = this as? JsonPrimitive ?: return null
    // Non-string primitives go through floatOrNull, so the NaN check below applies only to quoted
    // values.
    if (!jsonPrimitive.isString) return jsonPrimitive.floatOrNull

    val value = jsonPrimitive.content.trim()
    //NaN is not treated as a valid float value, so return null
    if (value.equals("NaN", ignoreCase = true)) return null

    return value.toFloatOrNull()
}

internal fun JsonElement.parseInt(): Int? {
    // check if remote config json has number as int or as a string. We need to handle both cases.
    val jsonPrimitive = this as? JsonPrimitive ?: return null
    // An unquoted 42 and a quoted " 42 " both give 42, while values outside the Int range give
    // null.
    jsonPrimitive.intOrNull?.let { return it }
    if (!jsonPrimitive.isString) return null

    return jsonPrimitive.content.trim().toIntOrNull()
}

internal fun JsonElement.parseLong(): Long? {
    // check if remote config json has number as long or as a string. We need to handle both cases.
    val jsonPrimitive = this as? JsonPrimitive ?: return null
    // Same rules as parseInt, widened to the Long range.
    jsonPrimitive.longOrNull?.let { return it }
    if (!jsonPrimitive.isString) return null

    return jsonPrimitive.content.trim().toLongOrNull()
}
