/*
 * Cold flow that, on each collection, collects the upstream Shippable flow and converts each item
 * through the view model's orderConverter before emitting it, in order, to the downstream
 * collector.
 */
package com.meltarix.portal.trackandtrace.ui

import com.meltarix.portal.android.mail.trackandtrace.Shippable
import com.meltarix.portal.trackandtrace.ShippableRepresentation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShippableRepresentationFlow(
    private val flow: Flow<Shippable>,
    private val viewModel: TnTSmartViewFragmentViewModel
) : Flow<ShippableRepresentation> {
    override suspend fun collect(collector: FlowCollector<ShippableRepresentation>) {
        flow.collect { value ->
            val convertedValue =
                viewModel.orderConverter.convertToShippableRepresentation(value)
            collector.emit(convertedValue)
        }
    }
}
