/*
 * Suspends while it collects the fragment's app-bar dialog-interaction flow, passing each value to
 * a collector that forwards it to the view model.
 */
package com.meltarix.portal.trackandtrace.ui.orders

class OneInboxDialogInteractionCollection(private val fragment: ShoppingListFragment) {
    suspend fun collectOneInboxDialogInteraction() {
        fragment.appBarInteractionCarrier.onOneInboxDialogInteractionFlow.collect(OneInboxDialogInteractionCollector(fragment))
    }
}
