/*
 * Supplies the CreationExtras for building a ViewModel: a caller-given producer's result is used
 * if present, otherwise the activity's default extras.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CodeGrantActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
