/*
 * Adapts a flow of untyped elements into ShippableRepresentation values, converting each one
 * through the view model's order converter before handing it to the wrapped collector.
 */
package com.meltarix.portal.trackandtrace.ui

import com.meltarix.portal.android.mail.trackandtrace.Shippable
import com.meltarix.portal.trackandtrace.ShippableRepresentation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts every received [Shippable] into a [ShippableRepresentation] and passes it on.
 */
class ConvertingCollector<T>(
    private val collector: FlowCollector<ShippableRepresentation>,
    private val viewModel: TnTSmartViewFragmentViewModel
) : FlowCollector<T> {
    /**
     * Each element must really be a Shippable, or the cast throws ClassCastException before
     * anything is emitted.
     */
    override suspend fun emit(value: T) {
        collector.emit(viewModel.orderConverter
            .convertToShippableRepresentation(value as Shippable))
    }
}
