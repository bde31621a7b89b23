/*
 * Kinds of monitoring log entry, each written by Jackson as its value, e.g. USAGE as "usage".
 */
package com.meltarix.portal.android.onlinestorage.monitoring.context

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonValue

@Keep
enum class Category constructor(
        @get:JsonValue
        val value: String
) {
    TIMELINE("timelineInfo"),
    USAGE("usage"),
    TIMELINE_INCONSISTENCY("timelineInconsistency")
}
