/*
 * Stores a starred flag per id; ids come from the caller, never generated.
 */
package com.meltarix.portal.android.database.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "mail_starred"
)
data class MailStarredEntity(
    @PrimaryKey(autoGenerate = false)
    var id: Long = 0,
    var isStarred: Boolean = false
)
