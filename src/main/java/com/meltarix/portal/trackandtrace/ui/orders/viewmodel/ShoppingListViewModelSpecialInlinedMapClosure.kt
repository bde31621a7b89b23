package com.meltarix.portal.trackandtrace.ui.orders.viewmodel

import com.meltarix.portal.android.mail.trackandtrace.Shippable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wrapper for the upstream flow -> so the ViewModel can update last synced date, whenever the upstream Flow is emitting
 */
class ShoppingListViewModelSpecialInlinedMapClosure(
        private val upstream: Flow<List<Shippable>>,
        private val model: ShoppingListViewModel
) : Flow<List<Shippable>> {
    override suspend fun collect(collector: FlowCollector<List<Shippable>>) {
        // Each collect wraps its own collector, so every collection of this flow updates the sync
        // date on each upstream emission, not once overall.
        upstream.collect(ShoppingListMappingCollector(collector, model))
    }
}
