/*
 * Flattens the config sets of all collection entries in a root DTO into one stored DTO.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.local

import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigRootDto

internal fun ConfigRootDto.toStoredConfigDto(): StoredConfigDto =
    StoredConfigDto(configCollection.flatMap { it.configSets })
