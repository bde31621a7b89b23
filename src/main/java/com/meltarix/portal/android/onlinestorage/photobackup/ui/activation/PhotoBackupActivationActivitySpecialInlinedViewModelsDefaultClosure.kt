/*
 * Wraps an activity as a no-argument function that returns its default view model factory.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PhotoBackupActivationActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    /**
     * Read fresh on every call; nothing is cached.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
