/*
 * Forwards to the wrapped producer, calling it again on every invoke without keeping the owner.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.lifecycle.ViewModelStoreOwner

class ShareGeneralSettingsFragmentSpecialInlinedViewModelsDefaultClosure7(val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
