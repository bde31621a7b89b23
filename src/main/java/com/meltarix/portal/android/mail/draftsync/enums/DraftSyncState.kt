/*
 * Sync states are keyed by ordinal, so reordering or inserting entries changes what stored
 * integers mean; fromInt returns null for unknown ordinals.
 */
package com.meltarix.portal.android.mail.draftsync.enums

enum class DraftSyncState {
    SYNCED,
    PENDING,
    GENERIC_ERROR,
    DRAFT_TOO_BIG,
    MAILBOX_QUOTA_EXCEEDED,
    AUTHORIZATION_ERROR,
    TEMPORARY_DRAFT;

    companion object {
        private val map = entries.associateBy(DraftSyncState::ordinal)
        fun fromInt(type: Int) = map[type]
    }
}
