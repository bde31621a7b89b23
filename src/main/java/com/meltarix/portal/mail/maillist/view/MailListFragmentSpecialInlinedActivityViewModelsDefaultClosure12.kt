/*
 * Returns the host activity's default ViewModelProvider.Factory, so the activity's factory builds
 * the view models; requireActivity throws if the fragment is detached.
 */
package com.meltarix.portal.mail.maillist.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class MailListFragmentSpecialInlinedActivityViewModelsDefaultClosure12(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
