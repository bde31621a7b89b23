/*
 * Internal input values for an ID5 request, whose nullable fields default to null so callers may
 * skip them.
 */
package com.meltarix.portal.android.mail.advertising.domain.model.id5

internal data class ID5RequestParams(
    val partnerId: Int,
    val bundle: String,
    val appVersion: String,
    val ip: String? = null,
    val userAgent: String,
    val signature: String? = null,
    val advertisingId: String? = null,
    val gdprConsent: String? = null
)
