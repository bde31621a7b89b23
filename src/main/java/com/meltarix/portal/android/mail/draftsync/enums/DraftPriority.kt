/*
 * Draft priority levels with integer codes, where a lower code means higher priority; any unknown
 * code falls back to NORMAL.
 */
package com.meltarix.portal.android.mail.draftsync.enums

enum class DraftPriority(val priorityInt: Int) {
    NORMAL(3),
    LOW(5),
    HIGH(1);

    companion object {
        private val map = entries.associateBy(DraftPriority::priorityInt)

        fun fromInt(type: Int): DraftPriority {
            return map[type] ?: NORMAL
        }
    }
}
