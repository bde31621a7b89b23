/*
 * Carries targeting inputs as an immutable data class where every field has a default, so any may
 * be omitted. It adds a hashed account id but has no section, category or tag id.
 */
package com.meltarix.portal.android.mail.advertising.domain.model.targeting

import java.util.Date

data class AdTargetingData(
    val isPayingCustomer: Boolean = false,
    val hashedAccountId: String? = null,
    val advertisingId: String = "",
    val optOut: Int = 0,
    val accountBrand: String? = null,
    val acString: String = "",
    val tcString: String = "",
    val postalCode: String? = null,
    val country: String? = null,
    val gender: Gender? = null,
    val birthday: Date? = null,
    val isGoogleSdkEnabled: Boolean = false,
    val accountTestGroup: String? = "",
    val accountUuid: String? = "",
)
