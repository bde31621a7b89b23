/*
 * Gets a view-model store on demand from a lazily held owner; the first call resolves the lazy
 * owner, and later calls reuse it.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class AutoUploadPreferenceFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore { return ownerDelegate.value.viewModelStore }
}
