package com.meltarix.portal.android.mail.outboxsync.enums

enum class OutboxSyncState {
    PENDING,
    SENDING,
    ERROR;

    companion object {
        /**
         * Creates an instance by its ordinal value.
         */
        fun fromInt(type: Int): OutboxSyncState {
            // Maps by declaration order, so reordering entries changes decoding; an out-of-range
            // index throws.
            return entries[type]
        }
    }
}
