/*
 * Wraps a collector of typed configs so it can take stored records, decoding each one before
 * handing it on.
 */
package com.meltarix.portal.android.remoteconfig.internal

import com.meltarix.portal.android.remoteconfig.internal.data.local.StoredConfigDto
import com.meltarix.portal.android.remoteconfig.internal.data.resolvers.ConfigResolver
import com.meltarix.portal.android.remoteconfig.models.RemoteConfig

import kotlinx.coroutines.flow.FlowCollector

internal class MappedConfigFlowCollector<T : RemoteConfig>(
    private val collector: FlowCollector<T>,
    private val resolver: ConfigResolver<T>
) : FlowCollector<StoredConfigDto> {
    override suspend fun emit(value: StoredConfigDto) {
        // Anything thrown by decode propagates out of this emit into the upstream flow.
        collector.emit(resolver.decode(value))
    }
}
