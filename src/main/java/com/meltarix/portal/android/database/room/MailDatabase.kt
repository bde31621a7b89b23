package com.meltarix.portal.android.database.room

/**
 * Table and view names shared by the migrations; renaming one requires a migration that renames it
 * in the schema.
 */
internal const val DATABASE_NAME = "mail_room.db"
internal const val VIRTUAL_FOLDER_TABLE_NAME = "virtualFolders"
internal const val MAIL_VIRTUAL_FOLDER_XREF_TABLE_NAME = "mailVirtualFolderXRef"
internal const val FOLDER_TABLE_NAME = "folder"
internal const val MAIL_TABLE_NAME = "mail"
internal const val ATTACHMENT_TABLE_NAME = "attachment"
internal const val MAIL_EXTENDED_VIEW_NAME = "mail_extended_view"
internal const val MAIL_SEARCH_TABLE_NAME = "mailSearch"
