/*
 * Builds BackupDialogViewModel instances for the Android ViewModelProvider, handing over the five
 * dependencies the factory was constructed with. The provider calls create with the requested
 * class, and only classes that a BackupDialogViewModel can be assigned to are served.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.photobackup.repository.BackupFoldersRepository
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository
import com.meltarix.portal.android.onlinestorage.search.timeline.tracking.BackupDialogAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions

class BackupDialogViewModelFactory(
    private val androidPermissions: AndroidPermissions,
    private val photoBackupRepository: PhotoBackupRepository,
    private val backupFoldersRepository: BackupFoldersRepository,
    private val accountManager: OnlineStorageAccountManager,
    private val analyticsHelper: BackupDialogAnalyticsHelper
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so a request for ViewModel itself still gets a
        // BackupDialogViewModel. The unchecked cast to T depends on this check.
        return if (modelClass.isAssignableFrom(BackupDialogViewModel::class.java)) {
            BackupDialogViewModel(
                androidPermissions,
                photoBackupRepository,
                backupFoldersRepository,
                accountManager,
                analyticsHelper
            ) as T
        } else {
            // Any other requested class fails here, with its name in the message.
            throw IllegalArgumentException("${modelClass.canonicalName} is not assignable from BackupDialogViewModel")
        }
    }
}
