/*
 * Chooses the ViewModel factory for a lazily resolved store owner, taking the owner's default
 * factory when it offers one, else the fragment's.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ShareGeneralSettingsFragmentSpecialInlinedViewModelsDefaultClosure5(
    val fragment: Fragment,
    val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // For example, when the owner is the fragment itself, which implements
        // HasDefaultViewModelProviderFactory, the first branch returns that fragment's factory.
        return owner.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
            } else {
                fragment.defaultViewModelProviderFactory
            }
        }
    }
}
