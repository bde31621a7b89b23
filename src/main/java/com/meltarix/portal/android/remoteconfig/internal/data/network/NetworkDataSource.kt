package com.meltarix.portal.android.remoteconfig.internal.data.network

import com.meltarix.portal.android.remoteconfig.internal.data.AccountStrategy
import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigRootDto

/**
 * Is responsible for accessing data provided by Confix HTTP API.
 */
internal interface NetworkDataSource {
    /**
     * Fetches services data as complete blob.
     */
    suspend fun loadData(accountStrategy: AccountStrategy): ConfigRootDto
}
