/*
 * Supplies CreationExtras for a ViewModel lookup: the explicit producer's result wins when it
 * returns one; otherwise the owner's default extras are used, or CreationExtras.Empty when the
 * owner has no default factory.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ShareGeneralSettingsFragmentDefaultExtras(
    private val extrasProducer: (() -> CreationExtras)?, 
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override operator fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        // The lazy owner is resolved only when the producer is absent or returns null.
        val currentOwner = ownerDelegate.value
        val defaultViewModelCreationExtras = if (currentOwner is HasDefaultViewModelProviderFactory) {
            currentOwner.defaultViewModelCreationExtras
        } else {
            null
        } 
        return defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
