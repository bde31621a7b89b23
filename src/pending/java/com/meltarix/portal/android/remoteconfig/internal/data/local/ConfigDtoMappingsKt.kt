/*
 * Flattens each collection's config sets into one list, in collection order, for local storage.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.local

import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigRootDto

internal fun ConfigRootDto.toStoredConfigDto(): StoredConfigDto =
    StoredConfigDto(
        configSets = configCollection.flatMap { it.configSets }
    )
