/*
 * Returns the hosting activity's default ViewModelProvider.Factory, read at each call, and
 * requireActivity throws IllegalStateException when the fragment is not attached.
 */
package com.meltarix.portal.smartinbox.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class CategoryRejectionFragmentSpecialInlinedActivityViewModelsDefaultClosure3(private val f: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return f.requireActivity().defaultViewModelProviderFactory
    }
}
