package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every section is optional except mailCategoryNotificationConfig, which defaults to an empty
 * MailCategoryNotificationJson instead of null.
 */
data class ConfigDocument(
    @JsonProperty("advertisement")
    val advertisement: AdvertisementJson? = null,

    @JsonProperty("features")
    val features: FeaturesJson? = null,

    @JsonProperty("swipe2Upsell")
    val swipe2Upsell: Swipe2UpsellJson? = null,

    @JsonProperty("hotlineAccess")
    val hotlineAccess: HotlineAccessJson? = null,

    @JsonProperty("mailDropConfig")
    val mailDropConfig: MailDropConfigJson? = null,

    @JsonProperty("mailCategoryNotificationConfig")
    val mailCategoryNotificationConfig:MailCategoryNotificationJson=MailCategoryNotificationJson()
)
