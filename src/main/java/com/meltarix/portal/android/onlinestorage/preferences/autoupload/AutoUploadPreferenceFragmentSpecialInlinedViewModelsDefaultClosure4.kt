/*
 * Builds the creation extras for a view model when asked, either from a supplied producer or from
 * a store owner held lazily.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class AutoUploadPreferenceFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    // Explicit extras first, then the owner's defaults, else empty extras.
    override fun invoke(): CreationExtras {
        // The producer returns a non-null value, so the elvis branch runs only when no producer
        // was passed, and only then is the lazy owner resolved.
        return extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
