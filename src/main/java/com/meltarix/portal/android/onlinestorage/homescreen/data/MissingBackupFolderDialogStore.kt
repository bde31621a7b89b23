package com.meltarix.portal.android.onlinestorage.homescreen.data

import android.content.SharedPreferences
import androidx.core.content.edit
import com.meltarix.portal.android.onlinestorage.photobackup.repository.BackupFoldersRepository
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository
import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlin.time.toDuration

/**
 * Stores the 'Missing Backup Folder' dialog state/timestamp to know when to show it.
 */
@OptIn(ExperimentalTime::class)
class MissingBackupFolderDialogStore(
    private val photoBackupRepository: PhotoBackupRepository,
    private val backupFoldersRepository: BackupFoldersRepository,
    private val sharedPreferences: SharedPreferences,
    private val systemClock: Clock,
) {

    /**
     * Determines if the "Missing Backup Folder" dialog should be shown to the user.
     *
     * The dialog is shown only if:
     * 1. The current account is the designated photo backup account.
     * 2. The photo backup process has completed or is currently pending.
     * 3. The user has not enabled any backup folders.
     * 4. At least one week has passed since the last time the dialog was shown.
     */
    suspend fun shouldShowDialog(): Boolean =
        photoBackupRepository.isSelectedAccountPhotoBackupAccount() &&
            (photoBackupRepository.state.value == PhotoBackupState.Completed || photoBackupRepository.state.value == PhotoBackupState.Pending) &&
            backupFoldersRepository.getEnabledFoldersCount() == 0 &&
            hasMinimumTimeElapsed()

    /**
     * Stores/updates the current time in shared preferences.
     */
    fun markDialogAsShown() {
        // Only whole seconds are stored, so the stored time can be up to a second earlier than the
        // moment the dialog was shown.
        sharedPreferences.edit {
            putLong(PHOTOBACKUP_MISSING_FOLDERS_DIALOG_TIMESTAMP, systemClock.now().epochSeconds)
        }
    }

    /**
     * With no stored timestamp the default 0 is read as the Unix epoch, so the elapsed time is
     * huge and the check passes the first time.
     */
    private fun hasMinimumTimeElapsed(): Boolean {
        val lastShown = Instant.fromEpochSeconds(
            sharedPreferences.getLong(PHOTOBACKUP_MISSING_FOLDERS_DIALOG_TIMESTAMP, 0L),
        )
        // The comparison is strict: exactly seven days after the stored second does not yet count
        // as elapsed.
        return systemClock.now() - lastShown > MINIMUM_DURATION_BETWEEN
    }

    companion object {
        private const val PHOTOBACKUP_MISSING_FOLDERS_DIALOG_TIMESTAMP = "photobackup_no_folders_dialog_timestamp"
        /**
         * The minimum gap between showings is seven days, measured against the stored timestamp.
         */
        private val MINIMUM_DURATION_BETWEEN = 7.toDuration(DurationUnit.DAYS)
    }
}
