/*
 * Immutable value pairing a folder id with its Folder and FolderType.
 */
package com.meltarix.portal.ui.main

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder

data class OneInboxTab(
    val folderId: Long,
    val folder: Folder,
    val folderType: FolderType
)
