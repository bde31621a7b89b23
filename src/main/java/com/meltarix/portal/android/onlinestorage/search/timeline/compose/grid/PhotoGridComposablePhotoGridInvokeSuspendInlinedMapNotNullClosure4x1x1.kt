/*
 * Exposes a nullable-Int flow as a Flow<Int> that drops nulls; each collect call collects the
 * upstream flow through PhotoGridNotNullFlowCollector.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhotoGridComposablePhotoGridInvokeSuspendInlinedMapNotNullClosure4x1x1(private val flow: Flow<Int?>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(PhotoGridNotNullFlowCollector(collector))
    }
}
