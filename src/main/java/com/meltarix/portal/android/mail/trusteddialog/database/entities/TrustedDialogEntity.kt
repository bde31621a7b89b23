package com.meltarix.portal.android.mail.trusteddialog.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Id is the config map key; flag columns default to false.
 */
@Entity
data class TrustedDialogEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "showAvatars") val showAvatars: Boolean = false,
    @ColumnInfo(name = "showSenderNameImages") val showSenderNameImages: Boolean = false,
    @ColumnInfo(name = "avatarUrl") val avatarUrl: String? = null
)
