/*
 * Supplies ViewModel creation extras from the given producer if one exists, else from the host
 * activity's defaults; requireActivity throws when detached.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ShoppingListActivityExtrasProviderAlt(
    private val extrasProducer: (() -> CreationExtras)?,
    val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke() = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
