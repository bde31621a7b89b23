/*
 * Join table linking mails to virtual folders many-to-many; the composite key allows each pair
 * once, and deleting either the mail or the folder removes its links.
 */
package com.meltarix.portal.android.database.room.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

@Entity(
    tableName = "MailVirtualFolderXRef",
    primaryKeys = ["mailId", "virtualFolderId"],
    indices = [
        Index(
            value = ["mailId"]
        ),
        Index(
            value = ["virtualFolderId"]
        ),
    ],
    foreignKeys = [
        ForeignKey(
            entity = MailEntity::class,
            parentColumns = ["id"],
            childColumns = ["mailId"], onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = VirtualFolderEntity::class,
            parentColumns = ["id"],
            childColumns = ["virtualFolderId"],
            onDelete = ForeignKey.CASCADE
        ),
    ]
)
/**
 * Each column has its own index, so lookups and cascading deletes from either side avoid full
 * scans.
 */
data class MailVirtualFolderXRefEntity(
    val mailId: Long,
    val virtualFolderId: Long
)
