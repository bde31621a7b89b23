/*
 * Returns the activity's default ViewModelProvider.Factory on each call, so view models are built
 * with the factory the activity itself supplies.
 */
package com.meltarix.portal.ui.attachment.preview

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AttachmentGalleryActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    override operator fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
