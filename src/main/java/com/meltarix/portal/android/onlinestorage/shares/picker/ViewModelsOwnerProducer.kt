package com.meltarix.portal.android.onlinestorage.shares.picker

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Calls ownerProducer on every invocation and casts the result, throwing if it is null or not a
 * ViewModelStoreOwner.
 */
private class ViewModelsOwnerProducer(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
