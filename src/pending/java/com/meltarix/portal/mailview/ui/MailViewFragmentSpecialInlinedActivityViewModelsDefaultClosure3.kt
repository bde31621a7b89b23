/*
 * Returns the host activity's default ViewModelProvider factory for creating activity-scoped view
 * models; requireActivity throws when the fragment is not attached.
 */
package com.meltarix.portal.mailview.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class MailViewFragmentSpecialInlinedActivityViewModelsDefaultClosure3(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
