/*
 * Room row for one known receiver in table known_receivers: its address, optional display name,
 * how often it was contacted, and whether images are shown for it.
 */
package com.meltarix.portal.android.mail.knownreceivers.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "known_receivers")
data class KnownReceiverEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "known_receivers_id")
    val id: Long? = null,

    @ColumnInfo(name = "known_receivers_email_address")
    val emailAddress: String,

    @ColumnInfo(name = "known_receivers_display_name")
    val displayName: String?,

    @ColumnInfo(name = "known_receivers_contacted_count")
    var contactedCount: Int,

    @ColumnInfo(name = "known_receivers_show_images")
    var showImages: Boolean
) {
    /**
     * Leaves id null so that Room's autoGenerate assigns the key on insert.
     */
    constructor(email: String, displayName: String?, contactedCount: Int, showImages: Boolean) : this(
        null,
        email,
        displayName,
        contactedCount,
        showImages
    )
}
