/*
 * Returns the host activity's ViewModelStore, giving the fragment an activity-scoped ViewModel.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ShoppingListFragmentSpecialInlinedActivityViewModelsDefaultClosure4(private val fragment: Fragment) : Function0<ViewModelStore> {
    /**
     * Call only while attached; requireActivity throws otherwise.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
