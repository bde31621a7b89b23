/*
 * Yields the view model store of the lazily resolved owner, and reading the lazy value runs its
 * initializer on the first call.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SmartDriveFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
