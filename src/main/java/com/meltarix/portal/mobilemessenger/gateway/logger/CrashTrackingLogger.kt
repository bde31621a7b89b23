/*
 * Contract for crash-tracking backends. LogUtils hands each handled crash and each breadcrumb to
 * every registered implementation, with the level, time and type already filled in.
 */
package com.meltarix.portal.mobilemessenger.gateway.logger

import java.sql.Date

interface CrashTrackingLogger {
    enum class Level { DEBUG, INFO, WARNING, ERROR, CRITICAL }

    enum class Type { DEFAULT, HTTP, NAVIGATION, USER }

    fun performHandledCrash(throwable: Throwable, description: String?)

    fun performBreadcrumb(level: Level, timestamp: Date, type: Type, message: String?, category: String?, data: Map<String, String>?)
}
