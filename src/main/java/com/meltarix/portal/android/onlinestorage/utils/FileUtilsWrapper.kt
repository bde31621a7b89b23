/*
 * Exposes FileUtils operations for photo uploads, documents-provider caching, OOV previews and
 * MIME checks as instance methods, most of them direct forwards. The pruning methods hold the only
 * local logic: once a directory's files total at least maxStorage, the older ones are deleted so
 * the rest fit within maxStorage minus storageToFree, and the deleted files are returned.
 */
package com.meltarix.portal.android.onlinestorage.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorage
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageUnit
import com.meltarix.portal.android.lib.digitalstorage.toStorageSize
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import java.io.File

class FileUtilsWrapper {

    fun cleanPhotoUploadDir() {
        FileUtils.cleanPhotoUploadDir()
    }

    fun createPhotoUploadFile(timestampMillis: Long): File {
        return FileUtils.createPhotoUploadFile(timestampMillis)
    }

    fun getContentUriForFile(context: Context, file: File): Uri {
        // The authority is the app's package name plus ".fileprovider"; FileProvider throws
        // IllegalArgumentException when the file lies outside the roots configured for that
        // authority.
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }

    fun deviceCanHandleFileType(resource: Resource, selectedAccountId: AccountId, context: Context): Boolean {
        val mimetype = FileUtils.tryGettingSystemSupportedMimeType(context, resource.mimeType, resource.name)

        // The && chain stops early, so canDeviceOpenResource runs only for a type that some app
        // handles and that isn't the wildcard.
        return (FileUtils.canHandleMimeType(context, mimetype)
            && !"*/*".equals(mimetype, ignoreCase = true) // matches everything, can't suggest apps for opening!
            && FileUtils.canDeviceOpenResource(context, selectedAccountId, resource))
    }

    fun isFileOnDisk(resource: Resource, accountId: AccountId): Boolean {
        return FileUtils.getFileForUri(accountId, resource) != null
    }

    fun getFileOnDisk(accountId: AccountId, resource: Resource): File? {
        return FileUtils.getCachedFileForRes(accountId, resource)
    }

    fun createLocalTargetFile(accountId: AccountId, resource: Resource): File {
        return FileUtils.createCacheFileForDocumentsProvider(accountId, resource)
    }

    fun cleanupDocsProviderCache(accountId: AccountId) {
        FileUtils.cleanupCacheForDocumentsProvider(accountId)
    }

    fun deleteFileIfItsTemporaryUpload(accountId: AccountId, file: File) {
        FileUtils.deleteFileIfItsTemporaryUpload(accountId, file)
    }

    fun getOOVPreviewCacheFile(accountId: AccountId, resource: Resource): File {
        return FileUtils.getOOVPreviewCacheFile(accountId, resource)
    }

    /**
     * Prunes the OOV cache.
     *
     * Deletes files starting from the oldest until the total storage occupied is below the given limits.
     */
    fun pruneOOVPreviewCache(maxStorage: DigitalStorage, storageToFree: DigitalStorage): List<File> =
        pruneDirectoryIfNeeded(FileUtils.getOOVPreviewCacheDir(),
            maxStorage, storageToFree)

    /**
     * Prunes a directory.
     *
     * Files are sorted from newest to oldest; the older files beyond the limit are deleted.
     */
    fun pruneDirectoryIfNeeded(
        directory: File,
        maxStorage: DigitalStorage,
        storageToFree: DigitalStorage
    ): List<File> {
        // walk() recurses into subdirectories, and the order is newest first. The sequence is
        // lazy, so each terminal call below walks and sorts the directory again.
        val oldestFilesPerLastUsed = directory.walk()
            .filter { it.isFile }
            .sortedByDescending { it.lastModified() }

        val currentDirectorySize = oldestFilesPerLastUsed.sumOf { it.length() }.toStorageSize(DigitalStorageUnit.BYTES)

        if (currentDirectorySize < maxStorage) {
            // No need for action
            return emptyList()
        }

        // Pruning runs even when the size is exactly maxStorage; maxStorage 100 MB and
        // storageToFree 20 MB give an 80 MB threshold.
        val desiredDirectorySizeThreshold = maxStorage - storageToFree

        var accumulatedFileSize = DigitalStorage.ZERO
        // Summing from the newest file, the first index where the kept total passes the threshold
        // marks that file and all older ones for deletion: files of 50, 30 and 20 MB against 80 MB
        // give totals 50, 80 and 100, so only the 20 MB file goes.
        val highestIndex = oldestFilesPerLastUsed.indexOfFirst { file ->
            accumulatedFileSize += file.length().toStorageSize(DigitalStorageUnit.BYTES)
            accumulatedFileSize > desiredDirectorySizeThreshold
        }

        return if (highestIndex != -1) {
            // A selection was found of files which can be deleted to make sure there is enough free space
            oldestFilesPerLastUsed
                .drop(highestIndex)
                .onEach { file -> file.delete() }
                .toList()
        } else {
            emptyList()
        }
    }
}
