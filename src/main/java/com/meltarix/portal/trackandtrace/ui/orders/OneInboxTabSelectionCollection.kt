/*
 * Suspends while it collects tab selections from the app bar, forwarding each one to the view
 * model through the collector.
 */
package com.meltarix.portal.trackandtrace.ui.orders

class OneInboxTabSelectionCollection(private val fragment: ShoppingListFragment) {
    suspend fun collectOneInboxTabSelection() {
        fragment.appBarInteractionCarrier.onOneInboxTabSelectFlow.collect(OneInboxTabSelectionCollector(fragment))
    }
}
