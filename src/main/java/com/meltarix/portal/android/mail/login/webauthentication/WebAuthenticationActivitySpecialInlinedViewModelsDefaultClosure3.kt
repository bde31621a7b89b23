/*
 * Supplies creation extras for a view model lookup: the producer's extras when a producer is
 * given, otherwise the activity's default extras.
 */
package com.meltarix.portal.android.mail.login.webauthentication

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class WebAuthenticationActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
