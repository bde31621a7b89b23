/*
 * Chooses the factory for creating view models: the owner's default factory when the owner
 * provides one, and otherwise the fragment's own default factory.
 */
package com.meltarix.portal.ui.mobilebundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // An owner lacking a default factory becomes null here and falls through to the fragment's
        // factory.
        return ownerDelegate
            .value
            .takeIf { it is HasDefaultViewModelProviderFactory }
            .let { it as? HasDefaultViewModelProviderFactory }
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
