/*
 * Technical event with requestor and requested service, passed as AdditionalTracking2Info; every
 * field may be omitted.
 */
package com.meltarix.portal.android.mail.tracking2.model

data class TechnicalEventInfo(
    val name: String? = null,
    val requestor: String? = null,
    val requestedService: String? = null
) : AdditionalTracking2Info
