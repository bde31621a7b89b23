/*
 * Column names for mail_extended_view; isFolderSyncEnabled maps to the column isSyncEnabled. Also
 * defines a path-only URI.
 */
package com.meltarix.portal.android.database.room.contract

import android.net.Uri

/**
 * Contract for MailExtendedView.
 */
@Suppress("UndocumentedPublicClass")
object MailExtendedViewContract {
    const val folderType = "folderType"
    const val folderPath = "folderPath"
    const val isFolderSyncEnabled = "isSyncEnabled"

    internal val MAIL_EXTENDED_URI = Uri.parse("/mail_extended_view")
}
