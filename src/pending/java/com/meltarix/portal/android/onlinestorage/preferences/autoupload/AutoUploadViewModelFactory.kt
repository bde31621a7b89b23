/*
 * Builds the auto-upload settings view model with a SavedStateHandle tied to a saved-state
 * registry owner, so its state can outlive process recreation. The constructor captures every
 * collaborator the view model needs. The lifecycle library later calls create with a handle it
 * restored or made, and that handle and the stored dependencies are passed on in a fixed order.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.advertising.pcl.local.LocalPclEnqueuer
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertising
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.BackupNotificationManager
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.LocaleUseCase

import kotlin.coroutines.CoroutineContext

/**
 * An empty Bundle serves as the default arguments, so a new handle starts with no keys when the
 * owner has nothing saved.
 */
class AutoUploadViewModelFactory(
    private val uploadManager: AutoUploadManager,
    private val permissions: AndroidPermissions,
    private val analyticsHelper: AutoUploadSettingsAnalyticsHelper,
    private val accountManager: OnlineStorageAccountManager,
    private val autoUploadEnabler: AutoUploadEnabler,
    private val backupFolderHelper: BackupFolderHelperTools,
    private val localPclEnqueuer: LocalPclEnqueuer,
    private val autoBackupAdvertising: AutoBackupAdvertising,
    private val backupNotificationManager: BackupNotificationManager,
    private val localeUseCase: LocaleUseCase,
    private val ioDispatcher: CoroutineContext,
    owner: SavedStateRegistryOwner
) : AbstractSavedStateViewModelFactory(owner, Bundle()) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The check passes when the requested class is AutoUploadViewModel or one of its
        // supertypes, such as ViewModel. Asking for any other class throws before any view model
        // is built.
        if (!modelClass.isAssignableFrom(AutoUploadViewModel::class.java)) {
            throw RuntimeException("${modelClass.canonicalName} is not assignable from AutoUploadViewModel")
        }
        // Argument order must match the view model constructor, with the handle first and the
        // dispatcher last. The unchecked cast relies on the check above.
        return AutoUploadViewModel(
            handle,
            uploadManager,
            permissions,
            analyticsHelper,
            accountManager,
            autoUploadEnabler,
            backupFolderHelper,
            localPclEnqueuer,
            autoBackupAdvertising,
            backupNotificationManager,
            localeUseCase,
            ioDispatcher
        ) as T
    }
}
