/*
 * One stored row per config id, keyed by id. Both flags default to false and avatarUrl defaults to
 * null when not given.
 */
package com.meltarix.portal.android.mail.trusteddialog.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "trustedDialog")
data class TrustedDialogEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "avatars") val showAvatars: Boolean = false,
    @ColumnInfo(name = "sender_name_images") val showSenderNameImages: Boolean = false,
    @ColumnInfo(name = "avatar_url") val avatarUrl: String? = null
)
