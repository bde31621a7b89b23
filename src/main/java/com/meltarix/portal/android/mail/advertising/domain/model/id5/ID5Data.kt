/*
 * Immutable holder for a universal uid, its signature and a millisecond timestamp.
 */
package com.meltarix.portal.android.mail.advertising.domain.model.id5

data class ID5Data(
    val universalUid: String,
    val signature: String,
    val timestampMillis: Long
)
