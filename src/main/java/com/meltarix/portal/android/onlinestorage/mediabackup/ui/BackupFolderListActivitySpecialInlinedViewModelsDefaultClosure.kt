/*
 * Supplies a ViewModel factory lazily by returning the given activity's default factory each time
 * it is invoked.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class BackupFolderListActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
