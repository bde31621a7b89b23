package com.meltarix.portal.navigationDrawer.data

import androidx.annotation.DrawableRes
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder
import com.meltarix.portal.ui.maillist.oneinbox.FolderTypeConverter

/**
 * One row of the drawer's folder list.
 */
data class NavigationDrawerFolderRepresentation(
    val folder: Folder,
    val folderType: FolderType,
    val folderName: String,
    @DrawableRes val iconRes: Int,
    val countType: CountType,
    val folderDepth: Int = 0,
)

/**
 * Rows for the folders: categories count their new mails (only with the smart inbox permission); with the one inbox
 * the General row counts the new mails of all categories ([sumOfNewMessages]); other folders count unread mails.
 */
fun List<DrawerFolder>.toNavigationDrawerFolderRepresentation(
    smartInboxPermissionGranted: Boolean,
    oneInboxActive: Boolean,
    sumOfNewMessages: Int,
): List<NavigationDrawerFolderRepresentation> = map { drawerFolder ->
    val countType = when (drawerFolder.type) {
        is FolderType.SmartFolder -> when {
            !smartInboxPermissionGranted -> CountType.None
            oneInboxActive && drawerFolder.type is FolderType.SmartFolder.General ->
                if (sumOfNewMessages > 0) CountType.NewSum(sumOfNewMessages) else CountType.None
            drawerFolder.newMessages > 0 -> CountType.New(drawerFolder.newMessages)
            else -> CountType.None
        }
        else -> if (drawerFolder.unreadCount > 0) CountType.Unread(drawerFolder.unreadCount) else CountType.None
    }
    NavigationDrawerFolderRepresentation(
        folder = drawerFolder.folder,
        folderType = drawerFolder.type,
        folderName = drawerFolder.name,
        iconRes = FolderTypeConverter.getIconResForFolderType(drawerFolder.type),
        countType = countType,
        folderDepth = drawerFolder.depth,
    )
}
