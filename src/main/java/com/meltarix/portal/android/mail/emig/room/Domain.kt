/*
 * Room entity holding one row per domain name with its trusted flag.
 */
package com.meltarix.portal.android.mail.emig.room

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
@Keep
data class Domain(
    @PrimaryKey
    var domain: String,
    var isTrusted: Boolean
)
