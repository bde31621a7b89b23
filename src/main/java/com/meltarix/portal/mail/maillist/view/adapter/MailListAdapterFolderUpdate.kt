package com.meltarix.portal.mail.maillist.view.adapter

import com.meltarix.portal.android.mail.types.FolderType

/**
 * All values relevant for the right display of the folder.
 *
 * @param folderId id of the folder that is currently displayed.
 * @param folderType type of the folder.
 * @param folderExpiryDays number of days the folder keeps messages.
 */
data class MailListAdapterFolderUpdate(
    val folderId: Long,
    val folderType: FolderType,
    val folderExpiryDays: Int,
)
