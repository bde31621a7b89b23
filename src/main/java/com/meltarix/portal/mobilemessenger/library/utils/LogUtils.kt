/*
 * Wraps android.util.Log in five level functions: d, i, v, w and e. Each one turns a nullable
 * message into a non-null one with toEmptyIfNull and writes only when DEBUG is true. When w or e
 * gets a throwable, that throwable is wrapped in a CaughtException and passed to each tracker in a
 * set shared by the whole object. Trackers join and leave that set through the add and remove
 * methods. The log functions read the set on every call, so a tracker must be added before the
 * calls it should see.
 */
package com.meltarix.portal.mobilemessenger.library.utils

import android.util.Log

import com.meltarix.portal.mobilemessenger.library.extensions.toEmptyIfNull

/**
 * Logs only while DEBUG is set. Exceptions passed to warnings and errors are also
 * handed to every registered [CustomExceptionTracker].
 */
object LogUtils {

    private val DEBUG = false
    /**
     * Because this is a set, adding the same tracker twice keeps one entry, which is called once
     * per exception, and removing a tracker that was never added does nothing.
     */
    private val customExceptionTrackerList: MutableSet<CustomExceptionTracker> = mutableSetOf()

    fun addCustomExceptionTracker(tracker: CustomExceptionTracker) {
        customExceptionTrackerList.add(tracker)
    }

    fun removeCustomExceptionTracker(tracker: CustomExceptionTracker) {
        customExceptionTrackerList.remove(tracker)
    }

    /**
     * Trackers receive this wrapper instead of the raw throwable: its message is the log message
     * and its cause is the throwable that was logged.
     */
    class CaughtException(message: String?, throwable: Throwable?) : Exception(message, throwable)

    /**
     * JvmOverloads gives Java callers d(tag), d(tag, message) and d(tag, message, throwable), and
     * JvmStatic lets them call it on the class without INSTANCE; i, v, w and e below carry the
     * same pair.
     */
    @JvmOverloads
    @JvmStatic
    fun d(
        tag: String,
        message: String? = "",
        throwable: Throwable? = null
    ) {
        val managedMessage = message.toEmptyIfNull()
        if (DEBUG) {
            // Picks the Log overload, since only the three-argument form also writes the
            // throwable's stack trace.
            if (throwable == null) {
                Log.d(tag, managedMessage.toEmptyIfNull())
            } else {
                Log.d(tag, managedMessage.toEmptyIfNull(), throwable)
            }
        }
    }

    @JvmOverloads
    @JvmStatic
    fun i(
        tag: String,
        message: String? = "",
        throwable: Throwable? = null
    ) {
        val managedMessage = message.toEmptyIfNull()
        if (DEBUG) {
            if (throwable == null) {
                Log.i(tag, managedMessage.toEmptyIfNull())
            } else {
                Log.i(tag, managedMessage.toEmptyIfNull(), throwable)
            }
        }
    }

    @JvmOverloads
    @JvmStatic
    fun v(
        tag: String,
        message: String? = "",
        throwable: Throwable? = null
    ) {
        val managedMessage = message.toEmptyIfNull()
        if (DEBUG) {
            if (throwable == null) {
                Log.v(tag, managedMessage.toEmptyIfNull())
            } else {
                Log.v(tag, managedMessage.toEmptyIfNull(), throwable)
            }
        }
    }

    @JvmOverloads
    @JvmStatic
    fun w(
        tag: String,
        message: String? = "",
        throwable: Throwable? = null
    ) {
        val managedMessage = message.toEmptyIfNull()
        if (DEBUG) {
            if (throwable == null) {
                Log.w(tag, managedMessage.toEmptyIfNull())
            } else {
                Log.w(tag, managedMessage.toEmptyIfNull(), throwable)
                // Trackers run only on this branch, so a warning with no throwable reaches none,
                // and each tracker gets its own new CaughtException.
                customExceptionTrackerList.forEach {
                    it.trackCustomException(CaughtException(managedMessage, throwable))
                }
            }
        }
    }

    @JvmOverloads
    @JvmStatic
    fun e(
        tag: String,
        message: String? = "",
        throwable: Throwable? = null
    ) {
        val managedMessage = message.toEmptyIfNull()
        if (DEBUG) {
            if (throwable == null) {
                Log.e(tag, managedMessage.toEmptyIfNull())
            } else {
                Log.e(tag, managedMessage.toEmptyIfNull(), throwable)
                customExceptionTrackerList.forEach {
                    it.trackCustomException(CaughtException(managedMessage, throwable))
                }
            }
        }
    }

    private fun log(
        logWithoutThrowable: (String, String) -> Int,
        logWithThrowable: (String, String, Throwable) -> Int,
        logLevelId: Int,
        tag: String,
        message: String?,
        throwable: Throwable?
    ) {
        if (DEBUG) {
            if (throwable == null) {
                logWithoutThrowable.invoke(tag, message.toEmptyIfNull())
            } else {
                logWithThrowable.invoke(tag, message.toEmptyIfNull(), throwable)
                if (Log.ERROR == logLevelId || Log.WARN == logLevelId) {
                    customExceptionTrackerList.forEach {
                        it.trackCustomException(CaughtException(message, throwable))
                    }
                }
            }
        }
    }

    /**
     * Receives the CaughtException built in w or e, whose cause is the throwable that was
     * originally logged.
     */
    interface CustomExceptionTracker {
        fun trackCustomException(throwable: Throwable)
    }
}
