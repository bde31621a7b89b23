/*
 * Collects the app bar's inbox tab selection flow with a collector built on the same fragment,
 * suspending until the flow completes or is cancelled.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import kotlinx.coroutines.CoroutineScope

internal class ShoppingListFragmentOnViewCreatedClosure8x1(private val fragment: ShoppingListFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.appBarInteractionCarrier.onOneInboxTabSelectFlow.collect(
            ShoppingListFragmentOnViewCreatedClosure8x1x1(fragment)
        )
    }
}
