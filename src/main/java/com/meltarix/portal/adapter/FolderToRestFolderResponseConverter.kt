/*
 * Flattens a tree of remote Folders into one list of RestFolderResponse values, copying the id,
 * the unread and total message counts, and the folder attributes. convertToFlatMap hands each
 * top-level folder to a recursive conversion and appends what it returns. The output is therefore
 * in depth-first pre-order, with each parent placed before all of its descendants.
 */
package com.meltarix.portal.adapter

import com.meltarix.portal.android.mail.mailsync.data.Folders
import com.meltarix.portal.network.responses.RestFolderResponse

class FolderToRestFolderResponseConverter {

    /**
     * An empty input gives an empty list. For example, roots A (with children A1 and A2) and B
     * give [A, A1, A2, B].
     */
    fun convertToFlatMap(remoteFolderList: List<Folders>): List<RestFolderResponse> {
        val remoteFolderInFlatStructure = arrayListOf<RestFolderResponse>()

        remoteFolderList.forEach { folder ->

            remoteFolderInFlatStructure.addAll(convertToRestFolderResponse(folder))

        }

        return remoteFolderInFlatStructure
    }

    /**
     * Each call builds a fresh list, and child results are merged upward, so the recursion is as
     * deep as the folder nesting.
     */
    private fun convertToRestFolderResponse(folder: Folders): MutableList<RestFolderResponse> {

        val remoteFolderInFlatStructure = mutableListOf<RestFolderResponse>()

        val folderId = folder.folderIdentifier
        val totalMessages = folder.quota.totalMessages
        val unreadMessages = folder.quota.unreadMessages

        val folderQuota = RestFolderResponse.FolderQuota(unreadMessages, totalMessages)

        val folderType = folder.attribute.folderType
        val folderName = folder.attribute.folderName
        val folderFullName = folder.attribute.folderFullname
        val expireDays = folder.attribute.expireDays
        val systemFolder = folder.attribute.systemFolder

        val remoteFolderAttribute = RestFolderResponse.FolderAttribute(
            folderName,
            folderFullName,
            folderType,
            systemFolder,
            expireDays
        )

        val restFolderResponse = RestFolderResponse(folderId, folderQuota, remoteFolderAttribute)

        remoteFolderInFlatStructure.add(restFolderResponse)

        // A null subFolders list and an empty one both stop the recursion at this folder.
        if (!folder.subFolders.isNullOrEmpty()) {
            folder.subFolders!!.forEach { subFolder ->
                remoteFolderInFlatStructure.addAll(convertToRestFolderResponse(subFolder))
            }
        }

        return remoteFolderInFlatStructure
    }
}
