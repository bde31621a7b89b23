/*
 * Produces creation extras for a view model, using a caller-supplied producer when present and
 * otherwise the activity's defaults.
 */
package com.meltarix.portal.android.inapppurchase.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class InAppPurchaseActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A null producer selects the activity's default extras.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
