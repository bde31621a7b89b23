/*
 * Top-level serializable network model holding the config collection item list.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class ConfigRootDto(
    val configCollection: List<ConfigCollectionItemDto>
)
