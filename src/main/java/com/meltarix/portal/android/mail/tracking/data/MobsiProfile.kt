/*
 * Immutable holder for one account's profile values.
 */
package com.meltarix.portal.android.mail.tracking.data

data class MobsiProfile(
    val hashedAccountId: String,
    val genderShortForm: String,
    val age: Int,
    val addressCountryIso: String,
    val zipCode: String,
    val registeredSince: String
) {
    /**
     * Prints only the hashed id and registration value, leaving out gender, age, country and zip
     * code.
     */
    override fun toString(): String {
        return "MobsiProfile(hashedAccountId='$hashedAccountId', registeredSince='$registeredSince')"
    }

}
