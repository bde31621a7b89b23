/*
 * Collects view-model events in a coroutine and reacts to a request for the premium provision
 * screen by calling PremiumProvisionActivity.newInstance with the event's delay.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionActivity
import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.ShoppingListViewModel
import kotlinx.coroutines.CoroutineScope

internal class ShoppingListFragmentOnCreateClosure2x1(
    private val fragment: ShoppingListFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the event flow ends or the scope is cancelled. requireContext
        // throws if the fragment is detached when an event arrives.
        fragment.viewModel.event.collect { event ->
            when (event) {
                is ShoppingListViewModel.ShoppingListEvents.NavigateToProvisionScreen -> {
                    PremiumProvisionActivity.newInstance(fragment.requireContext(), event.delay)
                }
            }
        }
    }
}
