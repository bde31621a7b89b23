/*
 * Turns a flow of nullable Ints into a Flow<Int> by collecting the source through
 * NonNullIntCollector, which skips every null.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullIntFlow(private val flow: Flow<Int?>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(NonNullIntCollector(collector))
    }
}
