/*
 * Looks up configuration attributes by name and turns each JSON value into a typed field, with a
 * supplied default as the fallback. The reified overload picks a parse function from the requested
 * type and passes it to the general overload, which does the lookup and fallback.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.resolvers

import com.meltarix.portal.android.remoteconfig.internal.data.extensions.parseBoolean
import com.meltarix.portal.android.remoteconfig.internal.data.extensions.parseDouble
import com.meltarix.portal.android.remoteconfig.internal.data.extensions.parseFloat
import com.meltarix.portal.android.remoteconfig.internal.data.extensions.parseInt
import com.meltarix.portal.android.remoteconfig.internal.data.extensions.parseLong
import com.meltarix.portal.android.remoteconfig.internal.data.extensions.parseString
import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigAttributeDto
import kotlinx.serialization.json.JsonElement

/**
 * Utility class to parse configuration attributes.
 */
internal class AttributeParser<T>(private val attributes: List<ConfigAttributeDto>) {

    /**
     * When two attributes share a name, associateBy keeps the last one.
     */
    val attributeMap = attributes.associateBy { it.name }

    /**
     * For any type other than the six listed, the lambda returns null, so the default is returned.
     * For example, a List default is never read.
     */
    inline fun <reified R : Any> primitiveField(fieldName: String, defaultValue: R): R =
        primitiveField(fieldName, defaultValue) { json ->
            when (R::class) {
                String::class -> json.parseString() as R
                Boolean::class -> json.parseBoolean() as R
                Int::class -> json.parseInt() as R
                Long::class -> json.parseLong() as R
                Double::class -> json.parseDouble() as R
                Float::class -> json.parseFloat() as R
                else -> null
            }
        }

    /**
     * Returns defaultValue when the name is absent, its value is null, or parser returns null.
     */
    fun <R> primitiveField(fieldName: String, defaultValue: R, parser: (json: JsonElement) -> R?): R =
        attributeMap[fieldName]?.value?.let { json -> parser(json) } ?: defaultValue
}
