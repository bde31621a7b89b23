/*
 * Wraps an owner-producing function in another zero-argument function that forwards each call, so
 * the producer runs anew every time.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload

import androidx.lifecycle.ViewModelStoreOwner

class AutoUploadPreferenceFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner { return ownerProducer() }
}
