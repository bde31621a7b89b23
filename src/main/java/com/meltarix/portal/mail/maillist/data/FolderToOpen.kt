/*
 * Names the account and folder to open; hasSpecialFragment defaults true only for the Orders smart
 * folder.
 */
package com.meltarix.portal.mail.maillist.data

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder

data class FolderToOpen(
    val accountId: Long,
    val folder: Folder?,
    val folderType: FolderType,
    val hasSpecialFragment: Boolean = folderType is FolderType.SmartFolder.Orders
)
