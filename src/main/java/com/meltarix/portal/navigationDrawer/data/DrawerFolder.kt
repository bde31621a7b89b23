package com.meltarix.portal.navigationDrawer.data

import com.meltarix.portal.android.database.room.entities.FolderEntity
import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder

/**
 * A folder as the navigation drawer lists it: an IMAP folder of the account, or one of its virtual folders (smart
 * inbox categories and filters), with its counts.
 */
data class DrawerFolder(
    val folder: Folder,
    val type: FolderType,
    val name: String,
    val sortingPath: String,
    val depth: Int,
    val unreadCount: Int,
    val newMessages: Int = 0,
)

fun FolderEntity.toDrawerFolder(): DrawerFolder = DrawerFolder(
    folder = toImapFolder(),
    type = FolderType.fromValue(type, FolderType.ImapFolder.Unknown)!!,
    name = name,
    sortingPath = sortingPath,
    depth = depth,
    unreadCount = unreadCount,
)

/**
 * Virtual folders have no path of their own; they sort by type (see NavDrawerSortOrder).
 */
fun VirtualFolderEntity.toDrawerFolder(): DrawerFolder = DrawerFolder(
    folder = toVirtualFolder(),
    type = FolderType.VirtualFolder.fromName(type) ?: FolderType.SmartFolder.UndefinedSmartFolder,
    name = type,
    sortingPath = "",
    depth = 0,
    unreadCount = unreadCount,
    newMessages = newMessages,
)
