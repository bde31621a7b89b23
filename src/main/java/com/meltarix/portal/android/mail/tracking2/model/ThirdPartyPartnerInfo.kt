/*
 * Partner data passed as AdditionalTracking2Info; all four fields are required and none has a
 * default.
 */
package com.meltarix.portal.android.mail.tracking2.model

data class ThirdPartyPartnerInfo(
    val name: String,
    val partnerName: String,
    val piiGrade: String,
    val value: String,
) : AdditionalTracking2Info
