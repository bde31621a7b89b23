/*
 * Hands out the host activity's ViewModelStore, so ViewModels outlive the fragment.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ShoppingListFragmentSpecialInlinedActivityViewModelsDefaultClosure(private val fragment: Fragment) : Function0<ViewModelStore> {
    /**
     * requireActivity throws while the fragment is detached.
     */
    override fun invoke(): ViewModelStore =  fragment.requireActivity().viewModelStore
}
