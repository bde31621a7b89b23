/*
 * Exposes the backup folders as UI models and lets callers change which ones are enabled.
 * backupFolders is a StateFlow that starts lazily in the repository's own IO scope. On first
 * collection it syncs and reads every folder once, then follows database update events, mapping
 * each list through toUiModel. Counts, queries and saves run on the IO dispatcher.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.repository

import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageUnit
import com.meltarix.portal.android.lib.digitalstorage.toStorageSize
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolder
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools
import com.meltarix.portal.android.onlinestorage.mediabackup.SyncDatabaseHelper
import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.BackupFolderModel
import io.reactivex.BackpressureStrategy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class BackupFoldersRepository(
    private val syncDatabaseHelper: SyncDatabaseHelper,
    private val backupFolderHelperTools: BackupFolderHelperTools,
    private val autoUploadManager: AutoUploadManager,
    @Dispatcher(UipDispatchers.IO) private val ioDispatcher: CoroutineContext
) {
    // own scope that keeps the shared backup folder flow alive
    private val coroutineScope = CoroutineScope(SupervisorJob() + ioDispatcher)

    /**
     * Holds emptyList until the first collector subscribes, then keeps running for the life of
     * coroutineScope.
     */
    val backupFolders: StateFlow<List<BackupFolderModel>> = flow {
        // The first emission gives the current folders before any update event arrives, and
        // getBackupFolders syncs before reading.
        emit(getBackupFolders())
        emitAll(
            syncDatabaseHelper.backupFolderUpdates()
                .toFlowable(BackpressureStrategy.LATEST)
                .asFlow()
                .map { list -> list.map { toUiModel(it) } }
        )
    }.stateIn(coroutineScope, SharingStarted.Lazily, emptyList())

    suspend fun getBackupFoldersCount(): Int = withContext(ioDispatcher) {
        syncDatabaseHelper.countAllBackupFolders()
    }

    suspend fun getEnabledFoldersCount(): Int = withContext(ioDispatcher) {
        syncDatabaseHelper.countEnabledBackupFolders()
    }

    suspend fun updateBackupFolders(folders: List<BackupFolderModel>): Unit = withContext(ioDispatcher) {
        // If a folderId appears twice, associate keeps the last entry, so [(a, true), (a, false)]
        // becomes {a=false}.
        val foldersEnabledMap = folders.associate { it.folderId to it.isEnabled }

        syncDatabaseHelper.updateFoldersEnabledState(foldersEnabledMap)

        // Runs only after the new enabled flags have been written.
        autoUploadManager.startOrStopAutoUpload(false)
    }

    suspend fun getBackupFolders(): List<BackupFolderModel> = withContext(ioDispatcher) {
        // Syncing before the query makes the returned list match the latest sync.
        backupFolderHelperTools.syncBackupFolders()
        syncDatabaseHelper.queryAllFolders().map { toUiModel(it) }
    }

    /**
     * A null bucketName becomes an empty name, and sizeBytes is converted as a byte count.
     */
    private fun toUiModel(backupFolder: BackupFolder): BackupFolderModel =
        BackupFolderModel(
            folderId = backupFolder.bucketId,
            name = backupFolder.bucketName.orEmpty(),
            size = backupFolder.sizeBytes.toStorageSize(DigitalStorageUnit.BYTES),
            isEnabled = backupFolder.isEnabled
        )
}
