/*
 * Returns the store of the lazily resolved owner; the first invoke resolves that owner, and later
 * calls reuse it.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ShareGeneralSettingsFragmentSpecialInlinedViewModelsDefaultClosure3(val owner: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
