/*
 * Wraps an activity as a no-argument function that yields the view model store holding its view
 * models.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PhotoBackupActivationActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
