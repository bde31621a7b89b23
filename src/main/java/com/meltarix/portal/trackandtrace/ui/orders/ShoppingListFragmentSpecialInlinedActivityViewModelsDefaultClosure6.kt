/*
 * Provides the host activity's default ViewModelProvider.Factory as a zero-argument function.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ShoppingListFragmentSpecialInlinedActivityViewModelsDefaultClosure6(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Read on each call, so it reflects the activity attached at that moment.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
