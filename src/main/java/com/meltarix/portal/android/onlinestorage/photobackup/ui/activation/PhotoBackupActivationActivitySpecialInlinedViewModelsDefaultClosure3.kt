/*
 * Supplies creation extras for a view model and prefers a producer given by the caller.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class PhotoBackupActivationActivitySpecialInlinedViewModelsDefaultClosure3(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    /**
     * Without a producer, the activity's default extras are used instead.
     */
    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
