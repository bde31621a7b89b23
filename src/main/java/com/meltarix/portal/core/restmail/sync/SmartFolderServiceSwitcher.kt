/*
 * Forces a fresh folder listing across all available accounts by clearing every stored folder etag
 * in the repository and then queueing one persistent list-folders command per account.
 */
package com.meltarix.portal.core.restmail.sync

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.service.PersistentCommandEnqueuer

class SmartFolderServiceSwitcher(
    private val folderRepository: FolderRepository,
    private val accountPreferences: Preferences,
    private val persistentCommandEnqueuer: PersistentCommandEnqueuer
) {

    /**
     * Resets all folder etags and enqueues a folder listing for every available account.
     */
    fun listFoldersForEveryAccount() {
        // Runs before any command is queued, so every listing enqueued below is queued only after
        // the etags have been reset.
        folderRepository.resetAllFoldersEtags()
        for (account in accountPreferences.availableAccounts) {
            persistentCommandEnqueuer.listFolders(account.id, true)
        }
    }
}
