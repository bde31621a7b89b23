/*
 * Receives converted shipment representations and publishes each one to the view model's order
 * holder, with a debug log entry.
 */
package com.meltarix.portal.trackandtrace.ui

import com.meltarix.portal.trackandtrace.ShippableRepresentation
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class TnTSmartViewFragmentViewModelLoadDataClosure1x2(private val viewModel: TnTSmartViewFragmentViewModel
) : FlowCollector<ShippableRepresentation> {
    override suspend fun emit(value: ShippableRepresentation) {
        // Each emission overwrites the previous value.
        viewModel.orderLiveDate.value = value
        Timber.d("Getting new data from the database %s", value)
    }
}
