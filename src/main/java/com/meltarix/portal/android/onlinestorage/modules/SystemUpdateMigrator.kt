/*
 * Compares the SDK level stored in SystemUpdateStore with the one the device runs now. When the
 * change crosses into API 29 or later, it migrates the stored backup folder paths, and it always
 * records the current level afterwards.
 */
package com.meltarix.portal.android.onlinestorage.modules

import android.os.Build

import com.meltarix.portal.android.onlinestorage.receiver.BackupFoldersMigrator

import timber.log.Timber

class SystemUpdateMigrator(private val backupFoldersMigrator: BackupFoldersMigrator, private val systemUpdateStore: SystemUpdateStore) {

    /**
     * Checks and performs the migration if the OS version changed.
     */
    fun doMigrationIfSystemUpdateHappened() {
        // On the first run the stored value defaults to the running SDK, so nothing is migrated.
        if (systemUpdateStore.sdkVersionInt != Build.VERSION.SDK_INT) {
            doMigrationOnSystemUpdate(systemUpdateStore.sdkVersionInt, Build.VERSION.SDK_INT)
        }
        // This is written on every call, so one upgrade triggers the migration at most once.
        systemUpdateStore.sdkVersionInt = Build.VERSION.SDK_INT
    }

    private fun doMigrationOnSystemUpdate(previousVersion: Int, currentVersion: Int) {
        // Example: going from 28 to 30 migrates, while 29 to 30 and 30 to 28 do not.
        if (previousVersion < Build.VERSION_CODES.Q && currentVersion >= Build.VERSION_CODES.Q) {
            backupFoldersMigrator.migrateStoredPathsIfNeeded()
            Timber.d("Performed app migration, after OS update from: $previousVersion to: $currentVersion")
        }
    }
}
