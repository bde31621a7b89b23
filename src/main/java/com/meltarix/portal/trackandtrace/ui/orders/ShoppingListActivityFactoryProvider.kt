/*
 * Returns the host activity's default ViewModel factory for activity-scoped ViewModels; the
 * fragment must be attached.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ShoppingListActivityFactoryProvider(val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
