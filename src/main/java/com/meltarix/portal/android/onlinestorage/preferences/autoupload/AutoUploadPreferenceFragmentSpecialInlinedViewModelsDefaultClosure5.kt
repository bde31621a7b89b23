/*
 * Picks the factory used to create a view model when asked, and resolves a lazily held store owner
 * the first time a factory is requested.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class AutoUploadPreferenceFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    // Prefers the owner's default factory, falling back to the fragment's.
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value here delays resolving the owner until the first factory request
        // rather than construction.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            // Owners that offer no default factory still get one, taken from the fragment passed
            // in.
            fragment.defaultViewModelProviderFactory
        }
    }
}
