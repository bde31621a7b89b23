/*
 * Calls the wrapped owner producer on every invocation and returns its result; this class stores
 * no owner of its own.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import androidx.lifecycle.ViewModelStoreOwner

class SmartDriveFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
