/*
 * Serializable name/value pair whose value stays a raw JsonElement, so any JSON type decodes.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.network.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal data class ConfigAttributeDto(
    val name: String,
    val value: JsonElement
)
