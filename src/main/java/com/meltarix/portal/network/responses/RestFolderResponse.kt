/*
 * Describes one folder: an optional identifier, its unread and total message counts, and
 * attributes such as name, type, system-folder flag and expiry days.
 */
package com.meltarix.portal.network.responses

data class RestFolderResponse(
    val folderIdentifier: String?,
    val quota: FolderQuota,
    val attribute: FolderAttribute
) {

    data class FolderQuota(val unreadMessages: Int, val totalMessages: Int)

    data class FolderAttribute(
        val folderName: String,
        val folderFullname: String?,
        val folderType: String,
        val isSystemFolder: Boolean,
        val expireDays: Int
    )
}
