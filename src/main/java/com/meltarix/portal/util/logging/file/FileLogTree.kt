/*
 * Adapts Timber to java.util.logging: each Timber call becomes a record on the logger named "App",
 * whose only handler is the one passed in. Parent handlers are disabled, so records reach only
 * that handler.
 */
package com.meltarix.portal.util.logging.file

import android.util.Log
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.Logger
import timber.log.Timber

internal class FileLogTree(logHandler: Handler) : Timber.Tree() {
    private val logger: Logger = Logger.getLogger("App")

    init {
        try {
            logger.addHandler(logHandler)
            logger.level = Level.ALL
            logger.useParentHandlers = false
        } catch (e: Exception) {
            // Setup failures go to logcat and do not stop construction.
            Log.e("FileLogTree", "Failed to create logger", e)
        }
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val level = when (priority) {
            // VERBOSE maps to INFO, ranking above DEBUG's FINEST; unknown priorities fall back to
            // ALL.
            Log.DEBUG -> Level.FINEST
            Log.INFO -> Level.INFO
            // WARN maps to WARNING and ERROR to SEVERE.
            Log.WARN -> Level.WARNING
            Log.ERROR -> Level.SEVERE
            Log.VERBOSE -> Level.INFO
            else -> Level.ALL
        }

        try {
            // The tag prefixes the message, so a null tag prints as "null/".
            logger.log(level, "$tag/$message", t)
        } catch (e: Exception) {
            Log.e("FileLogTree", "Failed to create logger", e)
        }
    }
}
