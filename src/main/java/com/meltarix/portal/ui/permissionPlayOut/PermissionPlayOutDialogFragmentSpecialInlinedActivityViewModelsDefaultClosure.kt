/*
 * Returns the view model store of the fragment's host activity; requireActivity throws if the
 * fragment is not attached.
 */
package com.meltarix.portal.ui.permissionPlayOut

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class PermissionPlayOutDialogFragmentSpecialInlinedActivityViewModelsDefaultClosure(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
