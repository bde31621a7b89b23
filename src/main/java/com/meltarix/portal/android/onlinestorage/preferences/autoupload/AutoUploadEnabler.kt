/*
 * Turns on or off automatic media upload: it picks the account to use (an explicit id, the current
 * auto-backup account, the only account, or the user's choice), switches the auto-backup account
 * when it changes, then checks read permission and syncs backup folders before it reports an
 * outcome. Work on account state and folders runs on ioDispatcher inside mainScope, and results go
 * back only through the Callback that initialize stores and removeCallback clears.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload

import com.meltarix.portal.android.lib.di.async.CoroutineScopeQualifier
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.Scope
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderCache
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools
import com.meltarix.portal.android.onlinestorage.mediabackup.SyncDatabaseHelper
import com.meltarix.portal.android.onlinestorage.mediabackup.analitics.PhotoBackupAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Business controller for the auto-upload feature.
 *
 * It decides what needs to happen based on the current state - if an account is already selected or
 * if additional user input is needed to fulfill their request.
 *
 * @see [AutoUploadEnabler.Callback]
 */
class AutoUploadEnabler(
    private val androidPermissions: AndroidPermissions,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val transferQueueHelper: TransferQueueHelper,
    private val autoUploadManager: AutoUploadManager,
    private val backupFolderCache: BackupFolderCache,
    private val syncDatabaseHelper: SyncDatabaseHelper,
    private val backupFolderHelperTools: BackupFolderHelperTools,
    @CoroutineScopeQualifier(scope = Scope.Main)
    private val mainScope: CoroutineScope,
    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    private val ioDispatcher: CoroutineContext,
    private val photoBackupAnalyticsHelper: PhotoBackupAnalyticsHelper
) {
    /**
     * Each method names one outcome of an enable or disable request, so the UI can ask for the
     * missing input or show the new state.
     */
    interface Callback {
        fun onAccountSelectionRequired()

        fun onStorePermissionRequired()

        fun onFolderSelectionRequired()

        fun onAutoUploadEnabled()

        fun onAutoUploadDisabled()
    }

    /**
     * Stays null before initialize and after removeCallback, and then every outcome is dropped,
     * including those of coroutines that finish later.
     */
    private var callback: Callback? = null

    fun initialize(callback: Callback) {
        this.callback = callback
    }

    fun removeCallback() {
        callback = null
    }

    fun enableAutoUpload() {
        enableAutoUpload(null)
    }

    /**
     * A non-null id skips the account lookup. A call with no arguments goes to the overload above,
     * since Kotlin prefers the function without default parameters.
     */
    fun enableAutoUpload(selectedAccountId: AccountId? = null) {
        if (selectedAccountId != null) {
            onAccountSelected(selectedAccountId)
        } else {
            handleAccountSelection()
        }
    }

    /**
     * Clears the auto-backup account and cancels queued auto-upload items before the listener
     * hears about it.
     */
    fun disableAutoUpload() {
        onlineStorageAccountManager.toggleAutobackupForAccount(null)
        transferQueueHelper.markAutoUploadItemsCancelled()
        callback?.onAutoUploadDisabled()
    }

    /**
     * Order of preference: the existing auto-backup account, then the sole account when exactly
     * one exists, else the user chooses. With 3 accounts and none set for backup, the result is
     * onAccountSelectionRequired.
     */
    private fun handleAccountSelection() {
        val autosyncAccount = onlineStorageAccountManager.autobackupAccountId
        val accountsCount = onlineStorageAccountManager.accountsCount

        if (autosyncAccount != null) {
            onAccountSelected(autosyncAccount)
        } else if (accountsCount == 1) {
            onAccountSelected(onlineStorageAccountManager.selectedAccountId)
        } else {
            callback?.onAccountSelectionRequired()
        }
    }

    /**
     * The stored account equals the current one, so this goes straight to the folder check. If
     * none is stored, it falls back to handleAccountSelection.
     */
    fun onStoragePermissionGranted() {
        enableAutoUpload(onlineStorageAccountManager.autobackupAccountId)
    }

    /**
     * If no account is set yet, it sets this one and tracks the first backup. If the same account
     * is already set, it only checks folders. If a different account is set, it cleans up on IO
     * first and then switches.
     */
    private fun onAccountSelected(selectedAccountId: AccountId?) {
        if (selectedAccountId == null) {
            callback?.onAccountSelectionRequired()
            return
        }

        if (onlineStorageAccountManager.autobackupAccountId == null) {
            setAutoUploadAccount(selectedAccountId)
            photoBackupAnalyticsHelper.trackInitialPhotoBackup()
        } else if (selectedAccountId == onlineStorageAccountManager.autobackupAccountId) {
            handleUploadFolderSelection()
        } else {
            // clean finishes on ioDispatcher before setAutoUploadAccount resumes in mainScope.
            mainScope.launch {
                withContext(ioDispatcher) {
                    autoUploadManager.clean()
                }
                setAutoUploadAccount(selectedAccountId)
            }
        }
    }

    /**
     * The folder cache and media ids are reset on every account change, even when the id is null.
     */
    private fun setAutoUploadAccount(selectedAccountId: AccountId?) {
        onlineStorageAccountManager.toggleAutobackupForAccount(selectedAccountId)

        if (selectedAccountId != null) {
            handleUploadFolderSelection()
        }
        backupFolderCache.reset()
        syncDatabaseHelper.resetAllMediaIds()
    }

    private fun handleUploadFolderSelection() {
        // Without read permission, folders are not synced and permission is requested instead.
        if (androidPermissions.isReadPermissionGranted) {
            mainScope.launch {
                val backupFolders = withContext(ioDispatcher) {
                    backupFolderHelperTools.syncBackupFolders()

                    // Holds the count of enabled folders and the total, read after the sync.
                    Pair(
                        backupFolderHelperTools.numberOfFoldersEnabledForBackup,
                        backupFolderHelperTools.totalNumberOfFolders
                    )
                }

                @Suppress("MagicNumber")
                if (backupFolders.first <= 0 && backupFolders.second > 0) {
                    callback?.onFolderSelectionRequired()
                } else {
                    callback?.onAutoUploadEnabled()
                }
            }
        } else {
            callback?.onStorePermissionRequired()
        }
    }
}
