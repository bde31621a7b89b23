/*
 * Maps numeric priority codes to mail priorities, where a lower number means a higher priority.
 */
package com.meltarix.portal.android.mail.outboxsync.enums

enum class OutboxMailPriority(val priorityInt: Int) {
    NORMAL(3),
    LOW(5),
    HIGH(1);

    companion object {
        /**
         * A null or unmatched code, such as 2 or 4, falls back to NORMAL (3) rather than failing.
         */
        fun fromInt(type: Int?): OutboxMailPriority {
            val outboxMailPriority = OutboxMailPriority.values().find {
                it.priorityInt == type
            }

            if (outboxMailPriority == null) {
                return NORMAL
            }

            return outboxMailPriority
        }
    }
}
