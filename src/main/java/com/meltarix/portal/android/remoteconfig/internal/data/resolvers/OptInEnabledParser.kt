/*
 * Converts the JSON value of the isOptInEnabled attribute into a Boolean for
 * PhotoRemindersFeatureConfigResolver, which keeps its default isOptInEnabled whenever this
 * returns null.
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
 * As a (JsonElement) -> Boolean? function type, the object can be handed directly to let.
 */
internal object OptInEnabledParser: (JsonElement) -> Boolean?{
    override fun invoke(json: JsonElement): Boolean? {
        // With the fixed subject Boolean::class, the KClass equality checks select the Boolean
        // branch, so the value comes from parseBoolean() cast to Boolean.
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
