/*
 * Produces CreationExtras for view model creation: a non-null extrasProducer is called and its
 * result used, otherwise the activity's default extras are returned.
 */
package com.meltarix.portal.android.mail.premium.provision.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

public class PremiumProvisionActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
