/*
 * Returns the view model store of the lazily resolved owner, resolving that owner on the first
 * call if that has not happened yet.
 */
package com.meltarix.portal.ui.mobilebundle

import androidx.lifecycle.ViewModelStore
import kotlin.Lazy
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
