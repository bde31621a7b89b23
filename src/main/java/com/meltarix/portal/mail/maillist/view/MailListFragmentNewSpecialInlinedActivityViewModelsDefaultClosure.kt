/*
 * Yields the fragment's host activity ViewModelStore whenever invoked, as a zero-argument
 * function.
 */
package com.meltarix.portal.mail.maillist.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class MailListFragmentNewSpecialInlinedActivityViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // Throws IllegalStateException unless the fragment is attached to an activity.
        return fragment.requireActivity().viewModelStore
    }
}
