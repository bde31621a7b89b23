/*
 * Describes a folder to open: its account, an optional Folder, its type, and whether it has a
 * special fragment.
 */
package com.meltarix.portal.ui.main

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder

data class FolderToOpen(
    val accountId: Long,
    val folder: Folder?,
    val folderType: FolderType,
    val hasSpecialFragment: Boolean
)
