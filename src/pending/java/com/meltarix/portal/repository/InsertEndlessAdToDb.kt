/*
 * Writes an endless ad into the mail table as a synced mail entry, and for a virtual folder also
 * links it to that folder with a cross-reference row. Before any write to a virtual folder, it
 * loads the folder. If the folder is missing, or its account uuid and id differ from the caller's
 * and the ad's, it logs a warning and returns. The insertionTime value serves as both the mail
 * date and the insert date.
 */
package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.database.room.entities.MailVirtualFolderXRefEntity
import com.meltarix.portal.android.mail.advertising.domain.inboxad.inhouse.EndlessMailListAdItem
import com.meltarix.portal.android.mail.types.MailSyncState
import timber.log.Timber

internal suspend fun insertEndlessAdToDb(
    accountUuid: String?,
    isVirtualFolder: Boolean,
    repository: MailListRepository,
    endlessAd: EndlessMailListAdItem,
    insertionTime: Long,
) {
    // Throws IllegalStateException when accountUuid is null, before any database access.
    checkNotNull(accountUuid)

    if (isVirtualFolder) {
        val folder = repository.virtualFolderDao().getVirtualFolder(endlessAd.folderId)
        if (folder == null) {
            Timber.w(
                "Skipping endless ad insert for missing virtual folder. " +
                    "accountUuid=%s, folderId=%s, uuid=%s",
                accountUuid,
                endlessAd.folderId,
                endlessAd.uuid,
            )
            return
        }
        // Both the uuid and the numeric account id must match; a match on only one of them is
        // rejected.
        if (folder.accountUid != accountUuid || folder.accountId != endlessAd.accountId) {
            Timber.w(
                "Skipping endless ad insert for mismatched virtual folder owner. " +
                    "accountUuid=%s, accountId=%s, folderId=%s, folderAccountUuid=%s, " +
                    "folderAccountId=%s, uuid=%s",
                accountUuid,
                endlessAd.accountId,
                endlessAd.folderId,
                folder.accountUid,
                folder.accountId,
                endlessAd.uuid,
            )
            return
        }
    }

    val mailId = repository.mailDao().insertOrUpdate(
        MailEntity(
            uuid = endlessAd.uuid,
            folderId = endlessAd.folderId,
            accountUid = accountUuid,
            accountId = endlessAd.accountId,
            subject = endlessAd.subject,
            toList = endlessAd.sender,
            fromList = endlessAd.sender,
            date = insertionTime,
            preview = "",
            previewText = endlessAd.previewText,
            syncState = MailSyncState.SYNCED.ordinal,
            snoozeUntilDate = 0,
            archiveState = 1,
            hasAttachments = 1,
            adItemLabel = endlessAd.mailType,
            insertDate = insertionTime,
            canSendReadReceipts = true,
            isEndlessAd = true,
        ),
    )

    // The cross-reference uses the id returned by insertOrUpdate, so it must come after the mail
    // insert.
    if (isVirtualFolder) {
        repository.virtualFolderXRefDao().insertOrReplaceList(
            listOf(
                MailVirtualFolderXRefEntity(
                    mailId = mailId,
                    virtualFolderId = endlessAd.folderId,
                ),
            ),
        )
    }
}
