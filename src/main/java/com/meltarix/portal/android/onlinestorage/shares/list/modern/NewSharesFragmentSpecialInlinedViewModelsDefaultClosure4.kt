/*
 * Produces the CreationExtras for building a ViewModel. It prefers extras from a producer the
 * caller supplies and otherwise falls back to defaults from the lazily resolved owner.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.modern

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class NewSharesFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: Function0<Any?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    /**
     * If extrasProducer is null or returns null, the owner's default extras are used, and an owner
     * without a default factory gets CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() as CreationExtras? ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
}
