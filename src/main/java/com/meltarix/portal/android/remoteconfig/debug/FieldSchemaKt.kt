/*
 * Helpers that decide whether a reflected config class or a FieldSchema can be described, and
 * build a minimal JSON default from a schema. unsupportedReason checks visibility, the primary
 * constructor and parameter names, then runs FieldSchema.from on each parameter type at depth 0
 * and lists every parameter whose schema fails isSupported. defaultElement walks a schema
 * recursively, producing false, an empty string, zero, an empty array, or an object of its
 * non-nullable fields.
 */
package com.meltarix.portal.android.remoteconfig.debug

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlin.reflect.KClass
import kotlin.reflect.KVisibility
import kotlin.reflect.full.primaryConstructor

/** True when the class is `private` or `protected`. */
internal fun KClass<*>.isHiddenFromReflection(): Boolean {
    return visibility == KVisibility.PRIVATE || visibility == KVisibility.PROTECTED
}

/**
 * Returns the reason why this class cannot be described automatically, or `null` when every constructor
 * parameter resolves to a supported [FieldSchema].
 */
internal fun KClass<*>.unsupportedReason(): String? {
    if (isHiddenFromReflection()) {
        return "$simpleName must not be private or protected: it cannot be read by reflection."
    }
    val constructor = primaryConstructor ?: return "$simpleName must have a primary constructor."
    val parameters = constructor.parameters
    if (parameters.any { it.name == null }) {
        return "$simpleName has an unnamed constructor parameter."
    }
    // Each parameter starts at depth 0, so a parameter typed as an object may hold primitives and
    // lists, but an object inside it exceeds MAX_DEPTH and comes back Unsupported.
    val unsupported = parameters.filterNot { FieldSchema.from(it.type).isSupported() }
    if (unsupported.isEmpty()) return null
    return "Unsupported parameter type(s) in $simpleName: " +
        unsupported.joinToString { "'${it.name}': ${it.type}" } +
        ". Supported: String, Boolean, Int, Long, Double, Float, List and " +
        "classes with a primary constructor (public or internal, objects may not contain other objects, see FieldSchema)."
}

/** Whether this [FieldSchema] and everything nested in it is supported. */
internal fun FieldSchema.isSupported(): Boolean =
    when (this) {
        is FieldSchema.Primitive -> {
            true
        }

        is FieldSchema.ListOf -> {
            // A list is supported only when its element schema is, so nested lists recurse down to
            // their innermost element.
            element.isSupported()
        }

        is FieldSchema.Obj -> {
            // No recursion is needed here because objectSchema already returns Unsupported when
            // any property is unsupported.
            true
        }

        FieldSchema.Unsupported -> {
            false
        }
    }

/** Minimal serialized default of this [FieldSchema]; nullable object fields are left out. */
internal fun FieldSchema.defaultElement(): JsonElement =
    when (this) {
        is FieldSchema.Primitive -> {
            when (type) {
                ConfigFieldType.BOOLEAN -> {
                    JsonPrimitive(false)
                }

                ConfigFieldType.STRING -> {
                    JsonPrimitive("")
                }

                else -> {
                    // Every other type, such as INT, LONG, FLOAT and DOUBLE, gets the integer 0.
                    JsonPrimitive(0)
                }
            }
        }

        is FieldSchema.ListOf -> {
            // Lists default to empty whatever their element schema.
            JsonArray(emptyList())
        }

        is FieldSchema.Obj -> {
            // Nullable properties are dropped and keys use Property.key; fields a: Int and b:
            // String? give {"a":0}.
            JsonObject(
                properties
                    .filterNot { it.nullable }
                    .associate { it.key to it.schema.defaultElement() },
            )
        }

        FieldSchema.Unsupported -> {
            JsonPrimitive("")
        }
    }
