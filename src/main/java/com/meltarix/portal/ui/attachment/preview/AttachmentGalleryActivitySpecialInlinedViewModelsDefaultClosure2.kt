/*
 * Hands back the activity's own ViewModelStore on each call, so view models obtained through it
 * are held by that activity.
 */
package com.meltarix.portal.ui.attachment.preview

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AttachmentGalleryActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) :
    () -> ViewModelStore {

    override operator fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
