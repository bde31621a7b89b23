package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A bridge flow using suspension to transform values.
 *
 * @param source the source
 */
class SpecialInlinedMap3(private val source: Flow<Int>) :
    Flow<Int> {

    /**
     * Each collection starts a fresh collection of the source; values reach the collector only
     * through the wrapping collector, so none are cached between collections.
     */
    suspend override fun collect(collector: FlowCollector<Int>) {
        source.collect(SpecialInlinedMap3Collector(collector))
    }
}
