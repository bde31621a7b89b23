/*
 * Picks the ViewModelProvider.Factory for building a ViewModel from the lazily resolved owner. If
 * the owner has no default factory, it falls back to the fragment's own default factory.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.modern

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class NewSharesFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                // This branch runs when the owner does not implement
                // HasDefaultViewModelProviderFactory, so the fragment's factory is used even
                // though the ViewModelStore may come from that other owner.
                fragment.defaultViewModelProviderFactory
            }
        }
}
