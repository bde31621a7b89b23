/*
 * Returns the host activity's ViewModelStore so activity-scoped ViewModels are shared; needs an
 * attached fragment.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ShoppingListActivityStoreProvider(val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
