/*
 * Returns the view model store of the lazily resolved owner, creating that owner on the first call
 * if it does not exist yet.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
