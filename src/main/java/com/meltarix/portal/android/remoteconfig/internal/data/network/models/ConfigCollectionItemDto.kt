/*
 * Serializable entry grouping the config sets listed under one definition name.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class ConfigCollectionItemDto(
    val definitionName: String,
    val configSets: List<ConfigSetDto>
)
