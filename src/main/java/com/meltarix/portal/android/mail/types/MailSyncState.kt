/*
 * Plain enum of sync states; entries carry no values beyond name and order.
 */
package com.meltarix.portal.android.mail.types

enum class MailSyncState {
    SYNCED,
    SYNC_IN_PROGRESS,
    UNSYNCED,
    MESSAGE_TOO_BIG,
    CONNECTION_ERROR,
    GENERIC_ERROR,
    ATTACHMENTS_LOST,
    QUOTA_EXCEEDED,
    TEMPORARY
}
