/*
 * Hands out the host activity's view model store, so view models resolved through it are
 * activity-scoped.
 */
package com.meltarix.portal.smartinbox.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity()
        .viewModelStore
}
