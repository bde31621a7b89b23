/*
 * Converts between kotlinx JSON element trees and Kotlin values by reflection. decode picks a path
 * from the type's classifier: primitive parsing, list decoding, or building an object through its
 * primary constructor, recursing for nested types. encode mirrors this by runtime type. Both
 * directions take object keys from jsonKey, so encoded objects use the same keys that decoding
 * reads. Undecodable parts become null, and failed list items are dropped with a log line.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.extensions

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty1
import kotlin.reflect.KType
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import timber.log.Timber

/*
 * Reflective (de)serializer that bridges JSON payloads and Kotlin classes via their
 * primary-constructor parameters. Primitive values also accept string forms
 * (e.g. `"true"`, `" FALSE "`, `"42"`).
 */
@Suppress("TooManyFunctions")
internal object ReflectiveJsonCodec {

    /*
     * Decodes the [JsonElement] into a value of the Kotlin classifier described by [type],
     * or returns `null` if the element cannot be decoded as that type.
     */
    fun decode(element: JsonElement, type: KType): Any? {
        // Classifiers that are not classes, such as type parameters, cannot be decoded and give
        // null.
        val classifier = type.classifier as? KClass<*> ?: return null
        return when {
            classifier in primitives -> element.parsePrimitive(classifier)
            classifier == List::class -> decodeList(element, type)
            else -> decodeObject(element, classifier)
        }
    }

    /*
     * Encodes [value] into a [JsonElement]. Returns `null` when the value
     * shape is not supported.
     */
    fun encode(value: Any?): JsonElement? {
        // A null value produces no element, so list items and object properties holding null are
        // left out rather than written as JSON null.
        if (value == null) return null
        return when (value) {
            is String -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            is Int -> JsonPrimitive(value)
            is Long -> JsonPrimitive(value)
            is Double -> JsonPrimitive(value)
            is Float -> JsonPrimitive(value)
            is List<*> -> JsonArray(value.mapNotNull { encode(it) })
            else -> encodeObject(value)
        }
    }

    private fun decodeList(element: JsonElement, type: KType): List<Any>? {
        // A star projection has no argument type, so a List<*> target gives null.
        val elementType = type.arguments.firstOrNull()?.type ?: return null
        val array = element as? JsonArray ?: return null
        // A bad item is dropped instead of failing the whole list; for example, [1, "x", 3]
        // decoded as List<Int> gives [1, 3].
        return array.mapNotNull { item ->
            decode(item, elementType).also {
                if (it == null) {
                    Timber.e("Dropping list element that cannot be decoded as $elementType: $item")
                }
            }
        }
    }

    private fun decodeObject(element: JsonElement, classifier: KClass<*>): Any? {
        val obj = element as? JsonObject ?: return null
        val ctor = classifier.primaryConstructor ?: return null
        // A decoded value is used when present. Otherwise an optional parameter is left out, a
        // nullable one gets null, and any other parameter makes the whole object null through the
        // non-local return.
        val args = ctor.parameters.mapNotNull { param ->
            val key = param.jsonKey()
            val childElement = obj[key]
            val raw = childElement?.let { decode(it, param.type) }

            when {
                raw != null -> param to raw
                // Leaving the parameter out of args lets callBy apply its default value.
                param.isOptional -> null
                param.type.isMarkedNullable -> param to null
                else -> return null
            }
        }.toMap()

        return try {
            // An exception from the constructor is logged and turned into null.
            ctor.callBy(args)
        } catch (e: Exception) {
            Timber.e(e, "Failed to construct ${classifier.simpleName}")
            null
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun encodeObject(value: Any): JsonElement? {
        val cls = value::class
        val ctor = cls.primaryConstructor ?: run {
            Timber.e("Cannot encode unsupported type $cls")
            return null
        }
        val propertiesByName = cls.memberProperties.associateBy { it.name }

        // Only properties whose names match primary-constructor parameters are written, under each
        // parameter's JSON key.
        return ctor.parameters.mapNotNull { param ->
            val property = propertiesByName[param.name] as? KProperty1<Any, *>
            // A parameter with no matching property gives null here and is skipped.
            val raw = property?.get(value)
            val encoded = encode(raw) ?: return@mapNotNull null
            param.jsonKey() to encoded
        }.toMap().let(::JsonObject)
    }

    // Prefer the explicit @JsonProperty value when present and non-empty; fall back to the
    // parameter name.
    private fun KParameter.jsonKey(): String =
        annotations.filterIsInstance<JsonProperty>().firstOrNull()?.value
            ?.takeIf { it.isNotEmpty() }
            ?: name
            ?: error("Cannot resolve JSON key for unnamed constructor parameter")

    /**
     * This set must match the classes parsePrimitive handles, or a listed type would always decode
     * to null.
     */
    private val primitives: Set<KClass<out Any>> = setOf(
        String::class,
        Boolean::class,
        Int::class,
        Long::class,
        Double::class,
        Float::class
    )
}
