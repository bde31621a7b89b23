/*
 * Names the table and columns that store ad positioning per folder and account: an interval
 * position, static positions and deleted positions.
 */
package com.meltarix.portal.android.mail.advertising.data.local.contract

internal object InboxAdPositioningContract {
    const val INBOX_AD_POSITIONING_TABLE_NAME = "inboxadpositioningdata"
    const val FOLDER_COLUMN = "folder"
    const val ACCOUNT_UUID_COLUMN = "accountUuid"
    const val INTERVAL_POSITION_COLUMN = "intervalPosition"
    const val STATIC_POSITIONS_COLUMN = "staticPositions"
    const val DELETED_POSITIONS_COLUMN = "deletedPositions"
}
