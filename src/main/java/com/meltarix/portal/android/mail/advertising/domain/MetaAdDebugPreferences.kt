package com.meltarix.portal.android.mail.advertising.domain

/**
 * Keys for Meta native ad debug preferences.
 */
object MetaAdDebugPreferences {
    const val BYPASS_BID = "debug_meta_native_bid_bypass"
    const val NATIVE_AD_TYPE = "debug_meta_native_ad_type"
    /**
     * Value of the native ad type preference that means no debug ad type is forced.
     */
    const val NATIVE_AD_TYPE_NOT_ACTIVE = "Not Active"
}
