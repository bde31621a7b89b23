/*
 * Calls the wrapped producer and casts its result to a store owner, so a null or any other type
 * throws.
 */
package com.meltarix.portal.ui.mobilebundle

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
    private val ownerProducer: Function0<*>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
