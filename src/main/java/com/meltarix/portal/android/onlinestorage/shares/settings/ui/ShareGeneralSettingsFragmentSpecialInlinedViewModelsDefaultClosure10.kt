/*
 * Chooses the ViewModel factory for a lazily resolved store owner, preferring the owner's own
 * default factory and falling back to the fragment's.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ShareGeneralSettingsFragmentSpecialInlinedViewModelsDefaultClosure10(
    val fragment: Fragment,
    val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading owner.value resolves the lazy owner on the first call, so its producer runs here
        // and not when this object is built.
        return owner.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
            } else {
                fragment.defaultViewModelProviderFactory
            }
        }
    }
}
