/*
 * Maps attachment source types to fixed integer codes; fromInt returns null for any code not
 * listed.
 */
package com.meltarix.portal.android.mail.draftsync.enums

enum class DraftAttachmentSourceType(val value: Int) {
    LOCAL_FILESYSTEM(0),
    SMART_DRIVE(1),
    FORWARDED(2);

    companion object {
        private val map = entries.associateBy(DraftAttachmentSourceType::value)

        fun fromInt(type: Int) = map[type]
    }
}
