package com.meltarix.portal.android.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

/**
 * With autoGenerate, an id of 0 lets Room assign the key on insert.
 */
data class MailIdEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,

    @ColumnInfo(name = "remote_mail_uid")
    var remoteMailUid: String
)
