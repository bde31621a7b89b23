/*
 * Pairs a chosen folder with its folder type, so both are carried together.
 */
package com.meltarix.portal.navigationDrawer.ui

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder

data class SelectedFolder(
    val folder: Folder,
    val folderType: FolderType
)
