package com.meltarix.portal.android.mail.mailsync.sync

import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity
import com.meltarix.portal.android.mail.mailsync.response.RestMessagesHeadersListResponse

/**
 * Fetches smart folder headers for a later sync of a virtual folder, passing its stored etag and
 * xTrinityMailBoxRevision. With fewer than 25 local mails it passes 25 and no sync point, e.g. 10
 * local mails give 25; from 25 local mails upward it passes 100 together with syncPoint.
 */
suspend fun subsequentSyncMessagesHeadersListResponse(
    numberOfLocalMails: Int,
    sync: SmartFolderSync,
    account: MailSyncAccount,
    virtualFolder: VirtualFolderEntity,
    syncPoint: Long,
): RestMessagesHeadersListResponse {
    return if (numberOfLocalMails < 25) {
        sync.downloadSmartFolderMessagesHeadersCommand.execute(
            account.accountUuid,
            virtualFolder,
            25,
            mutableListOf(),
            virtualFolder.etag,
            virtualFolder.xTrinityMailBoxRevision,
        )
    } else {
        sync.downloadSmartFolderMessagesHeadersCommand.execute(
            account.accountUuid,
            virtualFolder,
            100,
            mutableListOf(),
            virtualFolder.etag,
            virtualFolder.xTrinityMailBoxRevision,
            syncPoint,
        )
    }
}
