/*
 * Converts the JSON value of the optInInterval attribute into a Long, which
 * PhotoRemindersFeatureConfigResolver stores as optInIntervalSeconds; when this returns null, the
 * resolver keeps the default.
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
 * Being a (JsonElement) -> Long? function, the object is passed directly to let.
 */
internal object OptInIntervalParser: (JsonElement) -> Long?{
    override fun invoke(json: JsonElement): Long? {
        // The subject is always Long::class, so the Long branch is the match, and the result is
        // parseLong() cast to Long.
        return when(Long::class){
            String::class -> json.parseString() as Long
            Boolean::class -> json.parseBoolean() as Long
            Int::class -> json.parseInt() as Long
            Long::class -> json.parseLong() as Long
            Double::class -> json.parseDouble() as Long
            Float::class -> json.parseFloat() as Long
            else -> null
        }
    }
}
