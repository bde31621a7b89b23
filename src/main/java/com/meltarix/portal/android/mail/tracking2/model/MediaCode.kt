/*
 * Wraps one optional code string as AdditionalTracking2Info, defaulting to null.
 */
package com.meltarix.portal.android.mail.tracking2.model

data class MediaCode(
    val code: String? = null
) : AdditionalTracking2Info
