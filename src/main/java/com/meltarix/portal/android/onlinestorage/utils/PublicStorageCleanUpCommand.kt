package com.meltarix.portal.android.onlinestorage.utils

import android.content.SharedPreferences

import com.meltarix.portal.android.lib.commands.CompletableCommand
import com.meltarix.portal.android.lib.moduleintegrator.host.Directories
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo

import java.io.File
import java.io.IOException

import javax.inject.Inject

import kotlin.io.OnErrorAction

import timber.log.Timber

class PublicStorageCleanUpCommand @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val directories: Directories
) : CompletableCommand {

    override fun doCommand() {
        // clean up cache dir
        val publicCacheDir = directories.moduleExternalCacheDir
        // An absent cache directory counts as already cleaned, so it never keeps the retry flag
        // set.
        val isPublicCache1CleanedUp = if (publicCacheDir != null && File(publicCacheDir.absolutePath).exists()) {
            cleanUpFolderRecursively(File(publicCacheDir.absolutePath))
        } else {
            true
        }

        // clean up file dir
        val publicExternalFiles = directories.getModuleExternalFilesDir(null)
        val isPublicFileCleanedUp = if (File(publicExternalFiles.absolutePath).exists()) {
            val internalFiles = directories.moduleFilesDir
            // Files are copied into internal storage before the public copy is deleted, so user
            // data survives the move.
            val isCopied = copyFolderRecursively(File(publicExternalFiles.absolutePath), File(internalFiles.absolutePath))
            // Success here reflects the deletion; a file that could not be copied keeps the source
            // in place and counts as a failed clean up.
            isCopied && cleanUpFolderRecursively(File(publicExternalFiles.absolutePath))
        } else {
            true
        }

        if (!isPublicCache1CleanedUp || !isPublicFileCleanedUp) {
            CrashInfo.submitHandledCrash(Throwable("Public space clean up failed. Cache clean success? $isPublicCache1CleanedUp Files clean success? $isPublicFileCleanedUp"))
        }

        // keep the public storage flag only if clean up failed
        sharedPreferences.edit().putBoolean(NEEDS_PUBLIC_SPACE_CLEAN_UP_PREF, !isPublicCache1CleanedUp || !isPublicFileCleanedUp).apply()
    }

    /**
     * Returns false if a file could not be copied; a file already in the target counts as copied.
     */
    private fun copyFolderRecursively(sourceFolder: File, targetFolder: File): Boolean {
        var numberOfFailedCopies = 0
        var savedException: IOException? = null
        var hasUncopiedFiles = false

        // Existing target files are not overwritten, so internal data wins over the public copy.
        sourceFolder.copyRecursively(targetFolder, overwrite = false) { file: File, exception: IOException ->
            Timber.d(exception, "Failed to copy %s", file)

            numberOfFailedCopies++
            savedException = exception
            if (exception !is FileAlreadyExistsException) hasUncopiedFiles = true

            // We don't want it to abort process...so skip
            OnErrorAction.SKIP
        }

        // Only the last exception is attached; the count covers every failed file.
        savedException?.let {
            if (numberOfFailedCopies > 0) {
                CrashInfo.submitHandledCrash(Throwable("Failed to copy $numberOfFailedCopies files", it))
            }
        }
        return !hasUncopiedFiles
    }

    private fun cleanUpFolderRecursively(folder: File): Boolean {
        // Returns false if any entry could not be deleted, even when part of the tree was removed.
        val deleted = folder.deleteRecursively()
        Timber.d("Cleaned up directory %s Success? %s", folder.toString(), deleted)
        return deleted
    }

    companion object {
        const val NEEDS_PUBLIC_SPACE_CLEAN_UP_PREF = "com.meltarix.android.onlinestorage.NEEDS_PUBLIC_SPACE_CLEAN_UP_PREF"
    }

}
