/*
 * Holds one folder's display, sync and expiry data plus its allowed actions as a single list item.
 */
package com.meltarix.portal.ui.foldermanagement.data

import androidx.annotation.DrawableRes
import com.meltarix.portal.android.mail.types.FolderType

data class FolderManagementFolderItem(
    override val id: Long,
    val name: String,
    val type: FolderType,
    val isSynced: Boolean,
    val parentFolderId: Long,
    @DrawableRes
    val resourceId: Int,
    val expireDays: Int,
    val availableActions: List<FolderManagementAction>,
    val subfolderCount: Int
) : FolderManagementItem(id)

/**
 * Root entry with id -1, the same value the sort helper reads as a folder having no parent.
 */
val ROOT_FOLDER = FolderManagementFolderItem(
    id = -1,
    name = "",
    type = FolderType.Special.UnifiedInbox,
    isSynced = false,
    parentFolderId = -1L,
    resourceId = -1,
    expireDays = -1,
    availableActions = emptyList(),
    subfolderCount = -1
)
