/*
 * Builds the mail-list rows for an account's smart inbox categories, one row for each category
 * folder that currently holds messages. The repo's folder flow is narrowed to four smart folder
 * types. On each emission, every folder's message ids are read concurrently. The category
 * navigation label is updated for every folder as a side effect. Empty folders are then dropped.
 */
package com.meltarix.portal.ui.maillist.oneinbox

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.flow.filterIterable
import com.meltarix.portal.model.Folder
import com.meltarix.portal.ui.maillist.view.CategoryNavigationHelper
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.supervisorScope

class OneInboxMailListRepo(
    private val virtualFolderRepository: VirtualFolderRepository,
    private val preferences: Preferences,
    private val categoryNavigationHelper: CategoryNavigationHelper,
) {
    /**
     * Only these four smart types become rows; any other virtual folder type is filtered out
     * before message ids are read.
     */
    private val smartInboxFolderTypes = setOf(
        FolderType.SmartFolder.Newsletter,
        FolderType.SmartFolder.Social,
        FolderType.SmartFolder.Orders,
        FolderType.SmartFolder.Contracts
    )

    fun getMailListFoldersFlow(accountId: Long): Flow<List<MailListVirtualFolderItem>> {
        // An unknown account id yields a single empty list instead of an error.
        val account = preferences.getAccount(accountId) ?: return flowOf(emptyList())
        // All three flags must be true. The value is read once when the flow is built, so later
        // preference changes reach isVisible only when this method is called again.
        val isOneInboxVisible = account.isOneInboxActive && account.isOneInboxChosen && account.isCategoryNavigationExpanded
        return getVirtualSmartInboxFoldersFlow(account)
            .map { virtualInboxFolders ->
                supervisorScope {
                    // One async per folder; awaitAll returns results in input order, so rows keep
                    // the repo's folder order.
                    virtualInboxFolders.map { virtualFolder ->
                        async {
                            // first() takes only the current message-id snapshot, so rows are
                            // recomputed only when the folder list itself emits.
                            virtualFolderRepository
                                .getMessageIdsFlow(virtualFolder.id)
                                .map {
                                    val isNewLabelVisible = it.isNotEmpty()
                                    // This runs before the null filter, so empty folders still get
                                    // their label hidden.
                                    categoryNavigationHelper.setNewLabelVisibility(
                                        folder = Folder.VirtualFolder(virtualFolder.id),
                                        hasNewUnreadMails = isNewLabelVisible
                                    )
                                    // Folders without messages produce no list item
                                    if (isNewLabelVisible) {
                                        MailListVirtualFolderItem(
                                            folderId = virtualFolder.id,
                                            folderType = virtualFolder.virtualFolderType,
                                            folderName = virtualFolder.type,
                                            isVisible = isOneInboxVisible,
                                            newMessages = virtualFolder.newMessages,
                                            accountId = accountId
                                        )
                                    } else {
                                        null
                                    }
                                }.first()
                        }
                    }.awaitAll().filterNotNull()
                }
            }
    }

    /**
     * The predicate keeps folders whose virtualFolderType is in smartInboxFolderTypes.
     */
    private fun getVirtualSmartInboxFoldersFlow(account: Account): Flow<List<VirtualFolderEntity>> {
        return virtualFolderRepository
            .getVirtualFoldersFlow(account.uuid)
            .filterIterable { virtualFolder ->
                virtualFolder.virtualFolderType in smartInboxFolderTypes
            }
    }
}
