/*
 * Defines internal tracker sections for mail sync failures, each wrapping one fixed dotted key
 * passed as tropValue; all four keys start with info.syncmails.smartfolder and end in failure,
 * differing only in the middle segment.
 */
package com.meltarix.portal.android.mail.mailsync.tracking

import com.meltarix.portal.android.mail.tracking.TrackerSection

internal val MAILSYNC_FAILURE = TrackerSection(
    tropValue = "info.syncmails.smartfolder.failure"
)

internal val MAILSYNC_INTERNAL_FAILURE = TrackerSection(
    tropValue = "info.syncmails.smartfolder.internal.failure"
)

internal val MAILSYNC_LOAD_MORE_FAILURE = TrackerSection(
    tropValue = "info.syncmails.smartfolder.loadmore.failure"
)

internal val MAILSYNC_DOWNLOAD_MISSING_MAILS_FAILURE = TrackerSection(
    tropValue = "info.syncmails.smartfolder.findmissingmails.failure"
)
