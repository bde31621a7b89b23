package com.meltarix.portal.android.remoteconfig.internal.data.resolvers

import com.meltarix.portal.android.remoteconfig.internal.data.extensions.parseBoolean
import com.meltarix.portal.android.remoteconfig.internal.data.extensions.parseDouble
import com.meltarix.portal.android.remoteconfig.internal.data.extensions.parseFloat
import com.meltarix.portal.android.remoteconfig.internal.data.extensions.parseInt
import com.meltarix.portal.android.remoteconfig.internal.data.extensions.parseLong
import com.meltarix.portal.android.remoteconfig.internal.data.extensions.parseString

import kotlinx.serialization.json.JsonElement

/**
 * This is a parser class for attributes inside a feature configuration
 * It parses the Json value into the type of attribute inside the feature configuration
 * Here attribute FEATURE_A_ENABLED is a Boolean type so FeatureAEnabledParser should return a Boolean?
 * FeatureAEnabledParser implements a function which converts Json type to Boolean type
 * Json type is one of (String, Boolean, Int, Long, Double, Float)
 * It maps a given Json Type to a function which converts the given Json type to a Boolean
 */
internal object FeatureAEnabledParser: (JsonElement) -> Boolean?{
    /**
     * Returns null only through the else branch. Callers treat null as "keep the default".
     */
    override fun invoke(json: JsonElement): Boolean? {
        // Because the subject is the fixed class literal Boolean::class, only the Boolean branch
        // matches. The other branches keep the same shape as the sibling parsers.
        return when(Boolean::class){
            String::class -> json.parseString() as Boolean
            Boolean::class -> json.parseBoolean() as Boolean
            Int::class -> json.parseInt() as Boolean
            Long::class -> json.parseLong() as Boolean
            Double::class -> json.parseDouble() as Boolean
            Float::class -> json.parseFloat() as Boolean
            else -> null
        }
    }
}
