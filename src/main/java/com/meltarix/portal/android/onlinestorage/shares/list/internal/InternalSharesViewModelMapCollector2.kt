/*
 * Maps each upstream value to its isShareV2Enabled flag and emits that Boolean downstream, one per
 * value.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal

import com.meltarix.portal.android.remoteconfig.models.ShareV2Config
import kotlinx.coroutines.flow.FlowCollector

class InternalSharesViewModelMapCollector2(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null or any other type throws here and ends the collection.
        value as ShareV2Config
        collector.emit(value.isShareV2Enabled)
    }
}
