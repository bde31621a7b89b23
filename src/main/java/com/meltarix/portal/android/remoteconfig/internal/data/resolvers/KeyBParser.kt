/*
 * Turns the JSON value of the key-b attribute into a String for SampleConfigResolver, which keeps
 * its default stringField whenever this returns null.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.resolvers

import com.meltarix.portal.android.remoteconfig.internal.data.extensions.parseBoolean
import com.meltarix.portal.android.remoteconfig.internal.data.extensions.parseDouble
import com.meltarix.portal.android.remoteconfig.internal.data.extensions.parseFloat
import com.meltarix.portal.android.remoteconfig.internal.data.extensions.parseInt
import com.meltarix.portal.android.remoteconfig.internal.data.extensions.parseLong
import com.meltarix.portal.android.remoteconfig.internal.data.extensions.parseString

import kotlinx.serialization.json.JsonElement

/**
 * Because the object implements the (JsonElement) -> String? function type, the resolver can pass
 * it straight to let.
 */
internal object KeyBParser: (JsonElement) -> String?{
    override fun invoke(json: JsonElement): String? {
        // The subject is the constant String::class, so of these KClass comparisons only the
        // String branch matches, and the result is parseString() cast to String.
        return when(String::class){
            String::class -> json.parseString() as String
            Boolean::class -> json.parseBoolean() as String
            Int::class -> json.parseInt() as String
            Long::class -> json.parseLong() as String
            Double::class -> json.parseDouble() as String
            Float::class -> json.parseFloat() as String
            else -> null
        }
    }
}
