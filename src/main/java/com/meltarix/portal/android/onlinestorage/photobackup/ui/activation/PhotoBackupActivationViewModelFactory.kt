/*
 * Supplies ViewModelProvider with a photo backup activation view model built from six held
 * dependencies, and refuses requests for any other view model class.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.photobackup.repository.BackupFoldersRepository
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions

class PhotoBackupActivationViewModelFactory(
    private val accountManager: OnlineStorageAccountManager,
    private val androidPermissions: AndroidPermissions,
    private val backupFoldersRepository: BackupFoldersRepository,
    private val photoBackupRepository: PhotoBackupRepository,
    private val photoBackupActivationAnalyticsHelper: PhotoBackupActivationAnalyticsHelper,
    private val avatarRepository: AccountAvatarRepository
) : ViewModelProvider.Factory {

    /**
     * ViewModelProvider calls this with the class it wants; each call builds a new view model from
     * the same held dependencies.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes when modelClass is PhotoBackupActivationViewModel or one of its
        // supertypes, so a request for plain ViewModel also gets this view model.
        return if (modelClass.isAssignableFrom(PhotoBackupActivationViewModel::class.java)) {
            // Arguments follow the view model's parameter order, not this factory's constructor
            // order, so swapping same-typed positions here would compile silently wrong.
            PhotoBackupActivationViewModel(
                androidPermissions,
                photoBackupRepository,
                backupFoldersRepository,
                accountManager,
                photoBackupActivationAnalyticsHelper,
                avatarRepository
            ) as T
        } else {
            // Any class failing the assignability check lands here, with its canonical name in the
            // message.
            throw IllegalArgumentException("${modelClass.canonicalName} is not assignable from PhotoBackupActivationViewModel")
        }
    }
}
