/*
 * Returns the default view model factory of the fragment's host activity; requireActivity throws
 * if the fragment is not attached.
 */
package com.meltarix.portal.ui.permissionPlayOut

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PermissionPlayOutDialogFragmentSpecialInlinedActivityViewModelsDefaultClosure3(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
