/*
 * Decides log file names and when files rotate or expire, using the injected clock and a
 * LogRotationConfig. shouldRotate and shouldDelete(File) measure age from the file's creation
 * time, while the Long overload measures from an epoch-millisecond timestamp.
 */
package com.meltarix.portal.util.logging.file.rotation

import com.meltarix.portal.util.logging.GetCurrentTime
import com.meltarix.portal.util.logging.file.creationDateTime
import com.meltarix.portal.util.logging.file.toLogFileName
import java.io.File
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

class LogRotationPolicy(
    private val config: LogRotationConfig,
    private val getCurrentTime: GetCurrentTime
) {
    fun getNextLogFileName(): String {
        // Truncating to the config unit gives one name per unit; with HOURS, 10:05 and 10:59 both
        // map to 10:00.
        val currentDate = getCurrentTime().truncatedTo(config.unit)
        return currentDate.toLogFileName()
    }

    fun shouldRotate(logFile: File): Boolean {
        val duration = Duration.between(logFile.creationDateTime(), getCurrentTime())
        // Strictly greater, so a file exactly rotateAfter old is not rotated yet.
        return duration > config.rotateAfter
    }

    fun shouldDelete(logFile: File): Boolean {
        val duration = Duration.between(logFile.creationDateTime(), getCurrentTime())
        return duration > config.deleteAfter
    }

    fun shouldDelete(timestamp: Long): Boolean {
        // Converts the timestamp using the system default zone.
        val logFileDate = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneId.systemDefault())
        val duration = Duration.between(logFileDate, getCurrentTime())
        return duration > config.deleteAfter
    }
}
