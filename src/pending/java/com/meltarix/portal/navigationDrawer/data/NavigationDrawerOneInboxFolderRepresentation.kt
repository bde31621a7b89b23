/*
 * Folder representation for the navigation drawer that adds a display folder name and passes every
 * other value to the base representation.
 */
package com.meltarix.portal.navigationDrawer.data

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder

class NavigationDrawerOneInboxFolderRepresentation(
    folder: Folder,
    folderType: FolderType,
    val folderName: String,
    iconRes: Int,
    count: Int,
    folderDepth: Int
) : NavigationDrawerFolderRepresentation(folder, folderType, iconRes, count, folderDepth) {

}
