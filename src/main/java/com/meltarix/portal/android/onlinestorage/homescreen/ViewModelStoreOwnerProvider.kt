/*
 * A function object that calls the given owner producer again on every invocation and returns the
 * result.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
