/*
 * Supplies PhotoBackupFolderListViewModel instances built from the injected repository and
 * analytics helper, so ViewModelProvider can create a ViewModel that needs constructor arguments.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.onlinestorage.photobackup.repository.BackupFoldersRepository

class PhotoBackupFolderListViewModelFactory(
    private val backupFoldersRepository: BackupFoldersRepository,
    private val analyticsHelper: PhotoBackupFolderListAnalyticsHelper
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, so this cast goes unchecked for any requested type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PhotoBackupFolderListViewModel(backupFoldersRepository, analyticsHelper) as T
}
