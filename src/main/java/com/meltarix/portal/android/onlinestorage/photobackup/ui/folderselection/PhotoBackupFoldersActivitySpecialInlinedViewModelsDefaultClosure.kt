/*
 * Wraps an activity in a no-argument function object, so it can be passed wherever a lambda
 * producing a view model factory is expected.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Supplies the activity's default view model factory.
class PhotoBackupFoldersActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    /**
     * The property is read again on each call, not stored when the object is built.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
