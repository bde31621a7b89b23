/*
 * A suspend function object that reads one folder row through the DAO, rewrites its name, path,
 * counts, type and expiry from a REST response, and returns that entity.
 */
package com.meltarix.portal.adapter

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.database.room.dao.FolderDao
import com.meltarix.portal.android.database.room.entities.FolderEntity
import com.meltarix.portal.helper.FolderHelper
import com.meltarix.portal.network.responses.RestFolderResponse

import kotlinx.coroutines.CoroutineScope

/**
 * Copies the remote folder's data onto the stored folder with the same remote id;
 * yields null when no such folder is stored.
 */
internal class RestUiControllerUpdateFoldersInDatabaseFolderEntitiesToUpdateClosure1x1(
    private val folderDao: FolderDao,
    private val account: Account,
    private val folderIdentifier: String,
    private val restFolder: RestFolderResponse,
    private val restUiController: RestUiController
) : suspend (CoroutineScope) -> FolderEntity? {

    override suspend fun invoke(scope: CoroutineScope): FolderEntity? {
        // The lookup uses the account uuid plus the remote id; a miss returns null and changes
        // nothing.
        val folderEntity = folderDao.getByAccountAndRemoteUid(account.uuid, folderIdentifier) ?: return null
        folderEntity.name =
          FolderHelper.getDisplayableFolderNameByType(restFolder, account, restUiController.mailApplication)
        // The full path is preferred; the short folder name is used only when the full name is
        // null.
        folderEntity.path = restFolder.attribute.folderFullname ?: restFolder.attribute.folderName
        folderEntity.unreadCount = restFolder.quota.unreadMessages
        folderEntity.totalMailCount = restFolder.quota.totalMessages
        folderEntity.type = FolderHelper.getFolderTypeFromRestFolderType(restFolder.attribute.folderType).value
        folderEntity.expireDays = restFolder.attribute.expireDays
        // This method makes no DAO write; the returned entity carries the changes for the caller.
        return folderEntity
    }
}
