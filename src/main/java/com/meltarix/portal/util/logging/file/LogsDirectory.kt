/*
 * Places a logs folder in the app cache directory and creates it on demand. It gives access to the
 * log files, the merged output file and a way to empty the folder.
 */
package com.meltarix.portal.util.logging.file

import android.content.Context
import java.io.File

class LogsDirectory(appContext: Context) {

    private companion object {
        const val LOGS_FOLDER_NAME = "logs"
        const val LOGS_OUTPUT_FILE_NAME = "output.txt"
    }

    private val logsDirectory = File(appContext.getCacheDir(), LOGS_FOLDER_NAME)

    /**
     * Every accessor goes through here, so the folder is recreated if the cache was cleared.
     */
    fun getFile(): File {
        if (!logsDirectory.exists()) {
            logsDirectory.mkdirs()
        }
        return logsDirectory
    }

    fun logFiles() = getFile()
        .logFiles()

    fun cleanContents() {
        // If listFiles returns null, nothing is deleted. Only direct children are removed.
        getFile().listFiles()?.forEach { file ->
            file.delete()
        }
    }

    fun getOutputFile(): File {
        return File(getFile(), LOGS_OUTPUT_FILE_NAME)
    }
}
