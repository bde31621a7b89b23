/*
 * Validates and holds the rotation and deletion ages for log files, turning the raw counts into
 * Durations in the given unit.
 */
package com.meltarix.portal.util.logging.file.rotation

import java.time.Duration
import java.time.temporal.ChronoUnit

class LogRotationConfig(rotateAfter: Long, deleteAfter: Long, val unit: ChronoUnit) {
    val rotateAfter: Duration
    val deleteAfter: Duration

    init {
        require(rotateAfter > 0) { "ZERO rotation after duration not allowed" }
        // Deletion must come strictly later than rotation, so rotateAfter 2 with deleteAfter 2 is
        // rejected.
        require(deleteAfter > rotateAfter) { "File expiration duration must be bigger than rotation duration" }

        this.rotateAfter = Duration.of(rotateAfter, unit)
        this.deleteAfter = Duration.of(deleteAfter, unit)
    }
}
