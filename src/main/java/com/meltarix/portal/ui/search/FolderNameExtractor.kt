/*
 * Turns an IMAP folder into the name shown to the user and remembers the result per folder id. On
 * a cache miss it loads the account, asks FolderManager for the folder's IMAP name and passes both
 * to FolderUtils for display formatting, then stores the result.
 */
package com.meltarix.portal.ui.search

import android.content.Context
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.helper.FolderManager
import com.meltarix.portal.helper.FolderUtils
import com.meltarix.portal.model.Folder

class FolderNameExtractor(
    private val context: Context,
    private val preferences: Preferences,
    private val folderManager: FolderManager,
) {
    /**
     * Keyed only by folderId, so once a name is cached the accountId argument plays no part in the
     * lookup.
     */
    private val folderNameCache = mutableMapOf<Long, String>()

    suspend fun extractFromIds(
        accountId: Long,
        folder: Folder.ImapFolder,
    ): String {
        var displayableFolderName = folderNameCache[folder.folderId]
        if (displayableFolderName == null) {
            val account = preferences.getAccount(accountId)
            if (account != null) {
                val imapFolderName = folderManager.getImapFolderName(folder)
                displayableFolderName = FolderUtils.getDisplayableFolderName(
                    imapFolderName,
                    account,
                    context,
                )
                folderNameCache[folder.folderId] = displayableFolderName
            }
        }
        // An unknown account yields an empty string and nothing is cached, so a later call tries
        // the lookup again.
        return displayableFolderName ?: ""
    }
}
