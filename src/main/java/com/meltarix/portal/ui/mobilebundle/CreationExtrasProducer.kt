/*
 * Supplies view model creation extras, taking them from an optional producer first and otherwise
 * from a lazily resolved store owner.
 */
package com.meltarix.portal.ui.mobilebundle

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class CreationExtrasProducer(
    private val extrasProducer: Function0<*>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null producer or a null result falls through to the fallback; a non-null result of any
        // other type throws on the cast.
        val extras = extrasProducer?.invoke() as CreationExtras?
        return if (extras != null) {
            extras
        } else {
            // Fall back to the owner's default extras, or empty ones
            val owner = ownerDelegate.value
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
