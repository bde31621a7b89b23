/*
 * Supplies CreationExtras for an activity-scoped ViewModel, preferring a caller's producer.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ShoppingListFragmentSpecialInlinedActivityViewModelsDefaultClosure2(private val extrasProducer: (() -> CreationExtras?)?, private val fragment: Fragment) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // Falls back to the activity defaults when the producer is null or returns null.
        return extrasProducer?.invoke()?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
