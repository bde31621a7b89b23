package com.meltarix.portal.navigationDrawer.repo

import android.content.Context
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder
import com.meltarix.portal.navigationDrawer.NavDrawerSortOrder.Companion.sortForNavDrawer
import com.meltarix.portal.navigationDrawer.data.DrawerFolder
import com.meltarix.portal.navigationDrawer.data.toDrawerFolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import javax.inject.Inject

/**
 * The drawer's folders from the mail database.
 */
class DefaultNavigationDrawerRepo @Inject constructor(
    private val database: MailDatabase,
    private val context: Context,
) : NavigationDrawerRepo {

    /**
     * The unified account has one folder, the unified inbox; it counts the unread mails of all folders that feed it.
     */
    override fun observeUnifiedInboxFoldersFlow(): Flow<List<DrawerFolder>> =
        database.folderDao()
            .getByTypesFlow(FolderType.ImapFolder.unifiedInboxFolders.map { it.value }.toSet())
            .map { folders ->
                listOf(
                    DrawerFolder(
                        folder = Folder.UnifiedInbox,
                        type = FolderType.ImapFolder.Inbox,
                        name = folders.firstOrNull { it.type == FolderType.ImapFolder.INBOX_VALUE }?.name.orEmpty(),
                        sortingPath = "",
                        depth = 0,
                        unreadCount = folders.sumOf { it.unreadCount },
                    )
                )
            }

    /**
     * The account's IMAP folders with its filters and the allowed smart inbox categories, in drawer order. With the
     * one inbox the General category stands in the inbox's place, so the IMAP inbox is left out.
     */
    override suspend fun observeFoldersFlow(
        accountUuid: String,
        oneInboxActive: Boolean,
        allowedSmartFolders: Set<FolderType.SmartFolder>,
    ): Flow<List<DrawerFolder>> =
        combine(
            database.folderDao().getAllFoldersFlow(accountUuid, FolderType.ImapFolder.allValues),
            database.virtualFolderDao().getAllVirtualFoldersFlow(accountUuid),
        ) { folderEntities, virtualFolderEntities ->
            val hideInbox = oneInboxActive && FolderType.SmartFolder.General in allowedSmartFolders
            val folders = folderEntities.map { it.toDrawerFolder() }
                .filterNot { hideInbox && it.type is FolderType.ImapFolder.Inbox }
            val virtualFolders = virtualFolderEntities.map { it.toDrawerFolder() }
                .filter { it.type is FolderType.Filter || it.type in allowedSmartFolders }
            // Without an inbox (not listed yet) every plain folder ranks as an inbox subfolder; their order stays.
            val inboxSortingPath = folderEntities.firstOrNull { it.type == FolderType.ImapFolder.INBOX_VALUE }?.sortingPath.orEmpty()
            (folders + virtualFolders).sortForNavDrawer(inboxSortingPath, oneInboxActive)
        }

    override suspend fun sumOfNewMessagesInAllCategories(accountUuid: String): Int =
        database.virtualFolderDao().getSumOfNewMessagesInAllCategories(accountUuid)
}
