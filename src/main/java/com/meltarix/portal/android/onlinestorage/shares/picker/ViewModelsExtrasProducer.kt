package com.meltarix.portal.android.onlinestorage.shares.picker

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies CreationExtras for a view model lookup. A non-null result from extrasProducer wins and
 * must be a CreationExtras, or the cast throws. Otherwise it uses the lazily resolved owner's
 * default extras, or CreationExtras.Empty when the owner offers none.
 */
private class ViewModelsExtrasProducer(
    private val extrasProducer: (() -> Any?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() as CreationExtras? ?: run {
            val owner = ownerDelegate.value
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
