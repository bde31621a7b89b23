package com.meltarix.portal.android.remoteconfig.debug

import com.meltarix.portal.android.remoteconfig.models.RemoteConfig
import kotlin.reflect.KClass

/**
 * Represents a static schema description of a Remote Config class.
 */
data class RemoteConfigDescriptor(
    val configSetName: String,
    val configClass: KClass<out RemoteConfig>,
    val fields: List<ConfigFieldDescriptor>,
)
