/*
 * Carries app-wide tracking values and derives a brand name from the integer appBrand.
 */
package com.meltarix.portal.android.mail.tracking.data

data class TrackingAppInfo(
    val hasAtLeastOneAccount: Boolean,
    val appBrand: Int,
    val versionCode: Int,
    val versionNameAndCalculatedVersionCode: String,
    val advertisingId: String,
    val advertisingOptedOut: Boolean
) {
    /**
     * Computed once at construction; codes 5 and 6 also give "gmx", while an unlisted code such as
     * 4 gives "unknown".
     */
    val appBrandString = when (appBrand) {
        0 -> "gmx"
        1 -> "webde"
        2 -> "mailcom"
        3 -> "1und1"
        5, 6 -> "gmx"
        else -> "unknown"
    }
}
