/*
 * Serializable network model pairing a name with its config attribute list.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class ConfigSetDto(
    val name: String,
    val configAttributes: List<ConfigAttributeDto>
)
