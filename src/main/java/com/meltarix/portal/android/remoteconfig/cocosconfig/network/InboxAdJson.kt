/*
 * Maps the inbox ad section of remote-config JSON onto typed fields by the Jackson property names
 * given. Each field declares a default, used whenever the object is built without that value. This
 * covers switches for several ad variants, timing limits in milliseconds, a cap on tracking URLs
 * and two free-form string settings.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.concurrent.TimeUnit

/**
 * Time defaults are in milliseconds: refreshTimeout is 3600000 (one hour), mailListInsertTimeout
 * is 900000 (15 minutes) and deleteTimeout is 86400000 (24 hours). refreshBannerTimeout alone
 * stays null when not given.
 */
data class InboxAdJson(
    @JsonProperty("enabled") val enabled: Boolean = false,
    @JsonProperty("refreshTimeout") val refreshTimeout: Long = 3600000L,
    @JsonProperty("refreshBannerTimeout") val refreshBannerTimeout: Long? = null,
    @JsonProperty("googleInboxAdEnabled") val googleInboxAdEnabled: Boolean = false,
    @JsonProperty("mailListInsertTimeout") val mailListInsertTimeout: Long = TimeUnit.MINUTES.toMillis(15L),
    @JsonProperty("deleteWhenResponseIsEmptyList") val deleteWhenResponseIsEmptyList: Boolean = true,
    @JsonProperty("deleteTimeout") val deleteTimeout: Long = TimeUnit.HOURS.toMillis(24L),
    @JsonProperty("maxNumberOfMultiTrackingUrls") val maxNumberOfMultiTrackingUrls: Int = 10,
    @JsonProperty("enabledSmartCategories") val enabledSmartCategories: String = "",
    @JsonProperty("adsOnDemandTestGroup") val adsOnDemandTestGroup: String = "",
    @JsonProperty("endlessIbaEnabled") val endlessIbaEnabled: Boolean = false,
    @JsonProperty("metaNativeEnabled") val metaNativeEnabled: Boolean = false,
    @JsonProperty("metaNativeBannerEnabled") val metaNativeBannerEnabled: Boolean = false,
)
