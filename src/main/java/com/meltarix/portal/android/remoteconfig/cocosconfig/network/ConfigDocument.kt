/*
 * Root of the remote configuration as Jackson reads it. Each top-level JSON key maps to one
 * section object. Sections fall into two kinds. Nullable ones default to null when their key is
 * absent, so callers must null-check them. The rest default to an instance built with no
 * arguments, so a missing key still yields a usable object. Five section types come from
 * com.meltarix.portal.cocosconfig.network rather than this package, as the imports show.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.cocosconfig.network.AdFreeIAPJson
import com.meltarix.portal.cocosconfig.network.AgofJson
import com.meltarix.portal.cocosconfig.network.FeedbackDialogJson
import com.meltarix.portal.cocosconfig.network.Smadi2Json
import com.meltarix.portal.cocosconfig.network.UpsellingJson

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
    @JsonProperty("ratingDialog") val ratingDialog: RatingDialogJson? = null,
    @JsonProperty("crashTracking") val crashTracking: CrashTrackingJson? = null,
    @JsonProperty("tracking2") val tracking2Json: Tracking2Json = Tracking2Json(),
    @JsonProperty("newsletterJump") val newsletterJumpJson: NewsletterJumpJson = NewsletterJumpJson(),
    @JsonProperty("feedbackDialog") val feedbackDialog: FeedbackDialogJson? = null,
    @JsonProperty("ucl") val uclJson: UclConfigJson = UclConfigJson(),
    @JsonProperty("notification") val notification: NotificationJson = NotificationJson(),
    @JsonProperty("upselling") val upselling: UpsellingJson? = null,
    @JsonProperty("timeouts") val timeouts: TimeoutJson? = null,
    @JsonProperty("agof") val agof: AgofJson? = null,
    @JsonProperty("undoSend") val undoSend: UndoSendJson = UndoSendJson(),
    @JsonProperty("trustedDialog") val trustedDialog: TrustedDialogJson = TrustedDialogJson(),
    @JsonProperty("smadi2x") val smadi2x: Smadi2x = Smadi2x(),
    @JsonProperty("smadi2") val smadi2Json: Smadi2Json = Smadi2Json(),
    @JsonProperty("premiumProvisioning") val premiumProvisioning: PremiumProvisioningJson = PremiumProvisioningJson(),
    @JsonProperty("iapRefactoring") val iapRefactoringConfig: IapRefactoringJson = IapRefactoringJson(),
    @JsonProperty("eSim") val eSimJson: ESimJson = ESimJson(),
    @JsonProperty("cloudNameABTest") val cloudNameABTest: CloudNameABTestJson = CloudNameABTestJson(),
    @JsonProperty("adFreeIAP") val adFreeIAP: AdFreeIAPJson? = null
)
