/*
 * Returns the hosting activity's view-model store on each call; requireActivity throws if the
 * fragment is detached.
 */
package com.meltarix.portal.ui.permissionPlayOut

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
