/*
 * Maps stored integer codes to attachment source kinds; fromInt returns null for codes with no
 * matching entry.
 */
package com.meltarix.portal.android.mail.outboxsync.enums

enum class OutboxAttachmentSourceType(val value: Int) {
    LOCAL_FILESYSTEM(SOURCE_TYPE_LOCAL_FILESYSTEM_VALUE),
    SMART_DRIVE(SOURCE_TYPE_SMART_DRIVE_VALUE),
    FORWARDED(SOURCE_TYPE_FORWARDED_VALUE);

    companion object {
        fun fromInt(type: Int) = values().find { it.value == type }
    }
}
