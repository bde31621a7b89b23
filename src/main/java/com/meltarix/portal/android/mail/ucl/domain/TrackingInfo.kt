/*
 * Immutable pair of optional campaign and media code values, compared by value.
 */
package com.meltarix.portal.android.mail.ucl.domain

data class TrackingInfo(
    val campaign: String?,
    val mediaCode: String?
)
