/*
 * Plants a FileLogTree in Timber only when the config's file-logging flag is on, and logs either
 * outcome.
 */
package com.meltarix.portal.util.logging.file

import com.meltarix.portal.helpandfeedback.db.HelpAndFeedbackConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class TimberFileTree(
    private val logFilesHandler: LogFilesHandler,
    private val helpAndFeedbackConfig: HelpAndFeedbackConfig
) {
    /**
     * runBlocking makes the caller wait until the flag flow emits its first value.
     */
    fun plant() = runBlocking {
        val fileLoggingAllowed = helpAndFeedbackConfig.isFileLoggingAllowed
        if (fileLoggingAllowed.first()) {
            Timber.i("Planted timber file log tree")
            Timber.plant(FileLogTree(logFilesHandler))
        } else {
            Timber.i("Timber file log tree not enabled")
        }
    }
}
