/*
 * Carries a mail id with its plain-text body and preview; the id is supplied, never generated.
 */
package com.meltarix.portal.android.database.room.entities

import androidx.room.PrimaryKey

data class MailBodyPreviewEntity(
    @PrimaryKey(autoGenerate = false)
    var id: Long = 0,
    var textBody: String?,
    var preview: String?
)
