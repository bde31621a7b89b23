/*
 * Sends messenger logging to pluggable backends. Log lines go to each registered Logger, and
 * handled crashes and breadcrumbs go to each registered CrashTrackingLogger. Backends are held as
 * Providers and resolved with get() on every call, so none is obtained until something is logged.
 * Delivery follows registration order. VERBOSE and DEBUG lines are dropped unless
 * setDebuggable(true) was called first; INFO and above always pass the filter.
 */
package com.meltarix.portal.mobilemessenger.gateway.logger

import android.util.Log
import java.sql.Date
import javax.inject.Provider

/**
 * Messenger-wide logging: hands each line to the registered loggers, crashes and breadcrumbs to the
 * crash tracking loggers.
 */
object LogUtils {
    /**
     * Plain unsynchronized lists with no duplicate check, so a Provider added twice receives every
     * line twice.
     */
    private val loggers = mutableListOf<Provider<out Logger>>()
    private val crashTrackingLoggers = mutableListOf<Provider<out CrashTrackingLogger>>()

    @JvmStatic
    var isDebug = false
        private set

    @JvmStatic
    fun setDebuggable(debuggable: Boolean) {
        isDebug = debuggable
    }

    fun addLogger(logger: Provider<out Logger>) {
        loggers.add(logger)
    }

    fun addCrashTrackingLogger(logger: Provider<out CrashTrackingLogger>) {
        crashTrackingLoggers.add(logger)
    }

    @JvmStatic @JvmOverloads
    fun v(tag: String?, message: String?, throwable: Throwable? = null) = log(Log.VERBOSE, tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun d(tag: String?, message: String?, throwable: Throwable? = null) = log(Log.DEBUG, tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun i(tag: String?, message: String?, throwable: Throwable? = null) = log(Log.INFO, tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun w(tag: String?, message: String?, throwable: Throwable? = null) = log(Log.WARN, tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun e(tag: String?, message: String?, throwable: Throwable? = null) = log(Log.ERROR, tag, message, throwable)

    private fun log(priority: Int, tag: String?, message: String?, throwable: Throwable?) {
        // Android priorities are ordered ints (VERBOSE 2, DEBUG 3, INFO 4). With isDebug false,
        // d() (3 < 4) returns here, while i() (4) goes through.
        if (priority < Log.INFO && !isDebug) return
        loggers.forEach { it.get().performLog(priority, tag, message, throwable) }
    }

    @JvmStatic
    fun submitHandledCrash(throwable: Throwable, description: String?) {
        crashTrackingLoggers.forEach { it.get().performHandledCrash(throwable, description) }
    }

    /**
     * Shorthand for a breadcrumb with no data; the overload below fills in INFO, the current time
     * and DEFAULT.
     */
    @JvmStatic
    fun breadcrumb(message: String?, category: String?) =
        breadcrumb(null, null, null, message, category, null)

    @JvmStatic
    fun breadcrumb(level: CrashTrackingLogger.Level?, timestamp: Date?, type: CrashTrackingLogger.Type?,
                   message: String?, category: String?, data: Map<String, String>?) {
        crashTrackingLoggers.forEach {
            // A null level, time or type falls back to INFO, the current time or DEFAULT. Message,
            // category and data pass through unchanged and may be null.
            it.get().performBreadcrumb(level ?: CrashTrackingLogger.Level.INFO, timestamp ?: Date(System.currentTimeMillis()),
                type ?: CrashTrackingLogger.Type.DEFAULT, message, category, data)
        }
    }
}
