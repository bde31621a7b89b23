/*
 * Picks the file that logging writes to and prunes expired logs through the rotation policy.
 * pollLogFile asks rotateOrRetain for a file, stores it in currentLogFile and reports whether it
 * changed. collectLogs deletes expired files, then merges the remaining ones into a single output
 * file on the IO dispatcher.
 */
package com.meltarix.portal.util.logging.file

import android.content.Context
import com.meltarix.portal.android.mail.contracts.AccountCleaningData
import com.meltarix.portal.android.mail.contracts.AccountDataHolder
import com.meltarix.portal.util.logging.file.rotation.LogRotationPolicy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File

@Suppress("MagicNumber")
class LogFilesManager(
    private val logsDirectory: LogsDirectory,
    private val logRotationPolicy: LogRotationPolicy,
    private val ioDispatcher: CoroutineDispatcher,
    initialLogFile: File? = null
) : AccountDataHolder {

    /**
     * Stays null until the first pollLogFile call unless an initial file is supplied.
     */
    var currentLogFile = initialLogFile
        private set

    /**
     * The result is KeepCurrent when rotateOrRetain returns a file equal to the stored one;
     * otherwise the new file is stored and returned in Change.
     */
    fun pollLogFile(): LogFile = rotateOrRetain(currentLogFile).let { newLogFile ->
        when (newLogFile) {
            currentLogFile -> LogFile.KeepCurrent
            else -> {
                currentLogFile = newLogFile
                LogFile.Change(newLogFile)
            }
        }
    }

    private fun rotateOrRetain(currentLogFile: File?): File =
        when {
            // With no current file, the first existing file the policy would not rotate is reused,
            // so writing resumes in it; a new file is made only if none qualifies.
            currentLogFile == null -> findNotExpiredLogFile() ?: rotate()
            logRotationPolicy.shouldRotate(currentLogFile) -> rotate()
            else -> currentLogFile
        }

    private fun findNotExpiredLogFile(): File? = logsDirectory.logFiles()
        .find { !logRotationPolicy.shouldRotate(it) }

    /**
     * Expired logs are deleted before the new file is named. The File object is only built here,
     * not created on disk.
     */
    private fun rotate(): File = deleteExpiredLogs()
        .let { File(logsDirectory.getFile(), logRotationPolicy.getNextLogFileName()) }

    suspend fun collectLogs(): File? =
        withContext(ioDispatcher) {
            try {
                deleteExpiredLogs()
                // An empty log list returns null before any output file is created.
                val logFiles = logsDirectory.logFiles().takeUnless { it.isEmpty() }
                    ?: return@withContext null
                val output = logsDirectory.getOutputFile()
                // If an earlier output file still exists, createNewFile leaves it in place.
                output.createNewFile()
                logFiles.mergeInto(output)
                output
            } catch (e: Exception) {
                Timber.e(e, "Filed to collect logs for last 12 hours")
                null
            }
        }

    /**
     * Blocks the calling thread until collectLogs finishes.
     */
    fun collectLogsBlocking(): File? {
        return runBlocking {
            collectLogs()
        }
    }

    private fun deleteExpiredLogs() {
        val outputFile = logsDirectory.getOutputFile()
        // The output file is judged by its modification time, while log files go through the File
        // overload of shouldDelete.
        if (outputFile.exists() && logRotationPolicy.shouldDelete(outputFile.lastModified())) {
            outputFile.delete()
        }
        logsDirectory.logFiles()
            .filter { logRotationPolicy.shouldDelete(it) }
            .forEach { it.delete() }
    }

    /**
     * Removes all logs whatever cleaningData holds.
     */
    override fun cleanAccountData(context: Context, cleaningData: AccountCleaningData) {
        deleteAllLogs()
    }

    fun deleteAllLogs() {
        try {
            logsDirectory.cleanContents()
        } catch (e: Exception) {
            Timber.e(e, "Failed to clean logs")
        }
    }
}
