/*
 * Produces the CreationExtras used when creating view models, preferring the result of the
 * optional producer.
 */
package com.meltarix.portal.ui.attachment.preview

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class AttachmentGalleryActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override operator fun invoke(): CreationExtras {
        val extras: CreationExtras? = extrasProducer?.invoke()
        // Falls back to the activity's default extras when no producer is given or it returns
        // null.
        return extras ?: activity.defaultViewModelCreationExtras
    }
}
