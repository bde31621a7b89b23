/*
 * Holds one virtual-folder row for the one-inbox list: the folder, its display name, the senders
 * of new mails, a mutable visibility flag and the new-message count. The secondary constructors
 * fill in defaults, and each derives newMessages from the sender list.
 */
package com.meltarix.portal.ui.maillist.oneinbox

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.data.MailListItem

/**
 * The list item id is folderId plus Int.MAX_VALUE, so folder 3 yields 2147483650. newMessages
 * defaults to the sender count, so it differs only when passed explicitly.
 */
data class MailListVirtualFolderItem(
    val folderId: Long,
    val folderType: FolderType.VirtualFolder,
    val folderName: String,
    val newMailsSenders: List<String> = emptyList(),
    var isVisible: Boolean = true,
    val newMessages: Int = newMailsSenders.size,
    val accountId: Long,
) : MailListItem(2147483647L + folderId, false) {
    constructor(
        folderId: Long,
        folderType: FolderType.VirtualFolder,
        folderName: String,
        accountId: Long,
    ) : this(
        folderId = folderId,
        folderType = folderType,
        folderName = folderName,
        newMailsSenders = emptyList(),
        accountId = accountId,
    )

    constructor(
        folderId: Long,
        folderType: FolderType.VirtualFolder,
        folderName: String,
        newMailsSenders: List<String>,
        accountId: Long,
    ) : this(
        folderId = folderId,
        folderType = folderType,
        folderName = folderName,
        newMailsSenders = newMailsSenders,
        isVisible = true,
        accountId = accountId,
    )

    /**
     * This constructor always sets newMessages to the sender count, so a separate count cannot be
     * passed through it.
     */
    constructor(
        folderId: Long,
        folderType: FolderType.VirtualFolder,
        folderName: String,
        newMailsSenders: List<String>,
        isVisible: Boolean,
        accountId: Long,
    ) : this(
        folderId = folderId,
        folderType = folderType,
        folderName = folderName,
        newMailsSenders = newMailsSenders,
        isVisible = isVisible,
        newMessages = newMailsSenders.size,
        accountId = accountId,
    )
}
