/*
 * Flow collector that pushes each received ShippableRepresentation into the view model's
 * orderLiveDate holder, replacing the previous value, and then logs it.
 */
package com.meltarix.portal.trackandtrace.ui

import com.meltarix.portal.trackandtrace.ShippableRepresentation
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class LoadDataCollector(
    private val viewModel: TnTSmartViewFragmentViewModel
) : FlowCollector<ShippableRepresentation> {

    override suspend fun emit(value: ShippableRepresentation) {
        viewModel.orderLiveDate.value = value
        Timber.d("Getting new data from the database %s", value)
    }
}
