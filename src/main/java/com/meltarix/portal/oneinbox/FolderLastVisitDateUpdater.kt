/*
 * Moves a folder's last-visit date forward to the timestamp of its newest mail. update picks the
 * timestamp source by folder kind: virtual folders use the virtual folder repository, and IMAP
 * folders use the mail repository. updateLastVisitDateOfFolder then reads the stored folder and
 * writes the new date only when the stored one is older. A debug log is written only after a real
 * write.
 */
package com.meltarix.portal.oneinbox

import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.model.Folder
import timber.log.Timber

class FolderLastVisitDateUpdater(
    private val folderRepository: FolderRepository,
    private val virtualFolderRepository: VirtualFolderRepository,
    private val mailRepository: MailRepository
) {

    suspend fun update(accountId: Long, folder: Folder) {
        // Folders with a non-positive id return before any repository is queried.
        if (folder.folderId <= 0) {
            return
        }
        val timeStamp = when (folder) {
            is Folder.VirtualFolder -> virtualFolderRepository.getMostRecentMailTimeStampForFolder(accountId, folder)
            is Folder.ImapFolder -> mailRepository.getMostRecentMailTimeStampForFolder(folder)
        }
        if (timeStamp <= 0L) {
            // Do not update lastVisitDate of folder to empty date.
            return
        }

        val folderUpdated = updateLastVisitDateOfFolder(folder, timeStamp)
        if (folderUpdated) {
            Timber.d("Update last visit date for selected folder: %s, date: %s", folder, timeStamp)
        }
    }

    private suspend fun updateLastVisitDateOfFolder(folder: Folder, timeStamp: Long): Boolean {
        return when (folder) {
            is Folder.ImapFolder -> {
                val localFolder = folderRepository.getMailFolder(folder)
                // The strict comparison keeps the date from moving backwards or being rewritten
                // with the same value, so a stored 500 with a timeStamp of 500 gives false. A
                // missing local folder also gives false.
                if (localFolder != null && localFolder.lastVisitDate < timeStamp) {
                    val updatedRows = folderRepository.updateFolderLastVisitDate(folder, timeStamp)
                    // True only when at least one row changed, and only then does update log.
                    updatedRows > 0
                } else {
                    false
                }
            }

            is Folder.VirtualFolder -> {
                val virtualFolder = virtualFolderRepository.getVirtualFolder(folder)
                if (virtualFolder != null && virtualFolder.lastVisit < timeStamp) {
                    val updatedRows = virtualFolderRepository.updateFolderLastVisitDate(folder, timeStamp)
                    updatedRows > 0
                } else {
                    false
                }
            }
        }
    }
}
