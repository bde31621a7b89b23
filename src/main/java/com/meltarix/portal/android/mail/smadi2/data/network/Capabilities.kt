/*
 * Lists capability flags, where each enum constant carries a lowercase string in value that is
 * separate from its own name.
 */
package com.meltarix.portal.android.mail.smadi2.data.network

/**
 * value often differs from the constant name, for example LEADGEN holds upp_iba and PREMIUM holds
 * iapep_iba, so string lookups must compare against value, not name.
 */
enum class Capabilities(val value: String) {
    GOOGLE_PIBA("google_piba"),
    LEADGEN("upp_iba"),
    PGA("pga_iba"),
    PREMIUM("iapep_iba"),
    ONE_INBOX("oneinbox"),
    ADITION_BANNER("adition_banners"),
    GOOGLE_BANNER("google_banners"),
    /**
     * Several features come as paired ACTIVE and INACTIVE constants, each with its own string.
     */
    AUTO_UPLOAD_ACTIVE("photobackup_active"),
    AUTO_UPLOAD_INACTIVE("photobackup_inactive"),
    ONEINBOX_ACTIVE("oneinbox_active"),
    ONEINBOX_INACTIVE("oneinbox_inactive"),
    NOTIFICATION_ACTIVE("notification_active"),
    NOTIFICATION_INACTIVE("notification_inactive"),
    ACCOUNT_SYNC_ACTIVE("account_sync_active"),
    ACCOUNT_SYNC_INACTIVE("account_sync_inactive"),
    TRACK_AND_TRACE_ACTIVE("track_and_trace_active"),
    TRACK_AND_TRACE_INACTIVE("track_and_trace_inactive"),
    ENDLESS_IBA("inline_endless"),

    NATIVE_META_PIBA("meta_piba_native"),
    BANNER_META_PIBA("meta_piba_nativebanner"),

    UCL_GENERAL("ucl_pcl"),
    UCL_IAP("ucl_pcl_iap"),
}
