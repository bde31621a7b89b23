/*
 * Wraps a source flow so that collecting it yields ShippableRepresentation values, with
 * per-element conversion delegated to ConvertingCollector.
 */
package com.meltarix.portal.trackandtrace.ui

import com.meltarix.portal.trackandtrace.ShippableRepresentation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TnTSmartViewFragmentViewModelLoadDataInvokeSuspendInlinedMapClosure1x1<T>(private val upstream: Flow<T>, private val viewModel: TnTSmartViewFragmentViewModel
) : Flow<ShippableRepresentation> {
    override suspend fun collect(collector: FlowCollector<ShippableRepresentation>) {
        // Conversion runs lazily, only while a collector is active.
        upstream.collect(ConvertingCollector<T>(collector, viewModel))
    }

}
