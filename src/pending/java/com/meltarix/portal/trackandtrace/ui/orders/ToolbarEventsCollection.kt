/*
 * Suspends while it collects the toolbar view model's events through a collector that acts only on
 * menu selections.
 */
package com.meltarix.portal.trackandtrace.ui.orders

class ToolbarEventsCollection(private val fragment: ShoppingListFragment) {
    suspend fun collectToolbarEvents() = fragment.toolbarViewModel.toolbarEvents.collect(ToolbarEventCollector(fragment))
}
