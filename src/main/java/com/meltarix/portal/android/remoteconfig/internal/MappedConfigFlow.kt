/*
 * Turns a flow of stored config records into a flow of typed configs, decoding each record with
 * the resolver as it arrives.
 */
package com.meltarix.portal.android.remoteconfig.internal

import com.meltarix.portal.android.remoteconfig.internal.data.local.StoredConfigDto
import com.meltarix.portal.android.remoteconfig.internal.data.resolvers.ConfigResolver
import com.meltarix.portal.android.remoteconfig.models.RemoteConfig

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedConfigFlow<T : RemoteConfig>(
    private val flow: Flow<StoredConfigDto>,
    private val resolver: ConfigResolver<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Every collect subscribes to the upstream flow again, so decoding happens per collector.
        flow.collect(MappedConfigFlowCollector(collector, resolver))
    }
}
