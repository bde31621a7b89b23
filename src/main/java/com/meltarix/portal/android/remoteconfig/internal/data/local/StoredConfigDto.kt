/*
 * Serializable snapshot of stored config sets, where a missing list decodes as empty.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.local

import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigSetDto
import kotlinx.serialization.Serializable

@Serializable
internal data class StoredConfigDto(
    val configSets: List<ConfigSetDto> = emptyList()
)
