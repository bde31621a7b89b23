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
    val mailCategoryNotificationConfig:MailCategoryNotificationJson=MailCategoryNotificationJson(),

    @JsonProperty("analytics") val analytics: AnalyticsJson? = null,
    @JsonProperty("appMon") val appMon: AppMonJson? = null,
    @JsonProperty("calDav") val calDav: CalDavJson? = null,
    @JsonProperty("cardDav") val cardDav: CardDavJson? = null,
    @JsonProperty("clientConfirmationPrompt") val clientConfirmationPrompt: ClientConfirmationPromptJson = ClientConfirmationPromptJson(),
    @JsonProperty("loginWizard") val loginWizard: LoginWizardJson? = null,
    @JsonProperty("modules") val modules: ModulesJson? = null,
    @JsonProperty("netId") val netId: NetIdJson? = null,
    @JsonProperty("news") val news: NewsJson? = null,
    @JsonProperty("oneInboxText") val oneInboxText: OneInboxTextJson = OneInboxTextJson(),
    @JsonProperty("spamSettings") val spamSettings: SpamSettingsJson? = null,
    @JsonProperty("trafficControl") val trafficControl: TrafficControlJson = TrafficControlJson(),
    @JsonProperty("smartInbox") val smartInbox: SmartInboxJson? = null,
    @JsonProperty("ratingDialog") val ratingDialog: RatingDialogJson? = null
)
