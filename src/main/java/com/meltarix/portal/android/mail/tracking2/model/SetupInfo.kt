/*
 * Holds an optional LoginReason and account count as AdditionalTracking2Info, both null when
 * omitted.
 */
package com.meltarix.portal.android.mail.tracking2.model

data class SetupInfo(
    val loginReason: LoginReason? = null,
    val accountCount: Int? = null
) : AdditionalTracking2Info
