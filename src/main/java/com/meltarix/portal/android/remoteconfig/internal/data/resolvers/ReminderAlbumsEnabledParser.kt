/*
 * Converts the JSON value of the isReminderAlbumsEnabled attribute into a Boolean for
 * PhotoRemindersFeatureConfigResolver, which keeps its default isReminderAlbumsEnabled whenever
 * this returns null.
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
 * The Boolean? function type lets the resolver pass the object directly to let.
 */
internal object ReminderAlbumsEnabledParser: (JsonElement) -> Boolean?{
    override fun invoke(json: JsonElement): Boolean? {
        // Since the subject is the constant Boolean::class, only the Boolean branch equals it, and
        // the result is parseBoolean() cast to Boolean.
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
