/*
 * Yields the host activity's default view model factory, read on each call, so the fragment must
 * then be attached.
 */
package com.meltarix.portal.smartinbox.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity()
        .defaultViewModelProviderFactory
}
