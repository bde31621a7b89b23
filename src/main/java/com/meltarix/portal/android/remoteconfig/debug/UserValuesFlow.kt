/*
 * Maps each upstream stored config to a raw value map through mergeSyncedRawValues, passing
 * NonAppConfigPredicate.
 */
package com.meltarix.portal.android.remoteconfig.debug

import com.meltarix.portal.android.remoteconfig.internal.data.local.StoredConfigDto

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserValuesFlow(
    private val flow: Flow<StoredConfigDto>,
    private val impl: DebugOverrideApiImpl,
) : Flow<Map<String, String>> {
    override suspend fun collect(collector: FlowCollector<Map<String, String>>) {
        // Upstream is collected again for each collector, and each item emits one map in order.
        flow.collect { dto ->
            collector.emit(impl.mergeSyncedRawValues(dto, NonAppConfigPredicate))
        }
    }
}
