/*
 * Wraps a downstream collector so that each emitted list first refreshes the model's last-synced
 * state for its account and is then passed on unchanged.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel

import com.meltarix.portal.android.mail.trackandtrace.Shippable
import kotlinx.coroutines.flow.FlowCollector

/**
 * Update last synced date and emit value
 */
class ShoppingListMappingCollector(
        private val collector: FlowCollector<List<Shippable>>,
        private val model: ShoppingListViewModel
) : FlowCollector<List<Shippable>> {
    override suspend fun emit(value: List<Shippable>) {
        // Runs before forwarding, so the update happens even if the downstream collector throws.
        model.updateLastSynced(model.accountId)
        collector.emit(value)
    }
}
