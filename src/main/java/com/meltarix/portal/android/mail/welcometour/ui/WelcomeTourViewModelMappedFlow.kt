/*
 * Implements Flow directly, collecting upstream afresh for each collector and mapping every value
 * to an IAP tip visibility flag.
 */
package com.meltarix.portal.android.mail.welcometour.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WelcomeTourViewModelMappedFlow(
    private val upstream: Flow<Boolean>,
    private val viewModel: WelcomeTourViewModel,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { tier ->
            // The tip visibility is only loaded when the upstream value is true
            val show =
                if (tier)
                    viewModel.iapTipComponentVisibilityLoad()
                else
                    false


            // Emits one value per upstream value, in order, after any suspending load has
            // finished.
            collector.emit(show)
        }
    }
}
