/*
 * Returns the hosting activity's ViewModelStore on each call, and requireActivity throws
 * IllegalStateException if the fragment has no activity.
 */
package com.meltarix.portal.smartinbox.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class CategoryRejectionFragmentSpecialInlinedActivityViewModelsDefaultClosure(private val f: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return f.requireActivity().viewModelStore
    }
}
