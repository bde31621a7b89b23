package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A bridge flow using suspension to transform values.
 *
 * @param source the source
 * @param viewModel the view model
 */
class SpecialInlinedMap4(private val source: Flow<Any?>, private val viewModel: PhotoBackupActivationViewModel) :
    Flow<String?> {

    /**
     * Each collection re-collects the source and runs one account lookup per emitted value, so a
     * cold source repeats all lookups.
     */
    suspend override fun collect(collector: FlowCollector<String?>) {
        source.collect(SpecialInlinedMap4Collector(collector, viewModel))
    }
}
