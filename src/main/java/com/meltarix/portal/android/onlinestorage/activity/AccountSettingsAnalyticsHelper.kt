/*
 * Sends analytics events for the account settings screen: a screen view, an expose event when the
 * cloud quota loads, and tap events on its upgrade button. Every quota event turns the
 * used-storage percent into a storage level. It reports that level as the component variant and
 * the raw percent as the label. The quota events also add a premium funnel entry point, plus a
 * media code whenever the label builder returns one. The two tap methods build the same structure.
 * They differ only in that one takes the entry point from IapCampaign.AccountInfo and the other
 * uses a literal string.
 */
package com.meltarix.portal.android.onlinestorage.activity

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.android.mail.tracking2.dsl.logEvent
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsInteractionType
import com.meltarix.portal.android.mail.tracking2.model.named
import com.meltarix.portal.android.mail.tracking2.model.path
import com.meltarix.portal.android.onlinestorage.tracking.UpsellingLabelBuilder
import com.meltarix.portal.android.onlinestorage.utils.drawing.StorageIndicatorColorProvider
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper
import com.meltarix.portal.apps.android.core.analytics.model.iap.IapCampaign

class AccountSettingsAnalyticsHelper(
    analytics: Analytics,
    val upsellingLabelBuilder: UpsellingLabelBuilder,
) : AnalyticsHelper(analytics) {

    fun logScreenViewEvent() {
        analytics.logEvent {
            screenViewEvent(
                cloudArea,
                named(CONTENT_NAME_ACCOUNT_SETTINGS),
            )
        }
    }

    fun logUserActionEventQuotaUpgrade(usedStoragePercent: Int) {
        analytics.logEvent {
            userActionEvent(
                cloudArea,
                named(CONTENT_NAME_ACCOUNT_SETTINGS),
            ) {
                userInteraction(path("quota-cloud.upgrade-button")) {
                    attributes(AnalyticsInteractionType.Tap)

                    component {
                        // Example: a usedStoragePercent of 85 is resolved to a level for the
                        // variant, and the label is sent as the string "85".
                        val storageIndicatorColor = StorageIndicatorColorProvider.resolveStorageLevel(usedStoragePercent)
                        attributes(
                            variant = StorageIndicatorColorProvider.toAnalyticsVariant(storageIndicatorColor),
                            label = usedStoragePercent.toString(),
                        )
                    }
                }

                // The entry point and the media code both come from this one campaign, so the two
                // values stay consistent.
                val iapCampaign = IapCampaign.AccountInfo
                premiumFunnelEntryPoint(iapCampaign.campaign)
                // When the builder returns null, the event is sent without any media code.
                upsellingLabelBuilder.mediaCode(iapCampaign)?.also {
                    mediaCode(it)
                }
            }
        }
    }

    fun logCloudQuotaExposeEvent(usedStoragePercent: Int) {
        analytics.logEvent {
            exposeEvent(
                cloudArea,
                named(CONTENT_NAME_ACCOUNT_SETTINGS),
            ) {
                userInteraction(path("quota-cloud")) {
                    // Load, rather than Tap, marks this interaction as the quota being shown, not
                    // touched.
                    attributes(AnalyticsInteractionType.Load)

                    component {
                        val storageIndicatorColor = StorageIndicatorColorProvider.resolveStorageLevel(usedStoragePercent)
                        attributes(
                            variant = StorageIndicatorColorProvider.toAnalyticsVariant(storageIndicatorColor),
                            label = usedStoragePercent.toString(),
                        )
                    }
                }
                // A literal is used here, whereas logUserActionEventQuotaUpgrade reads its entry
                // point from IapCampaign.AccountInfo.campaign.
                premiumFunnelEntryPoint("premium_cloud_accountinfo")
                upsellingLabelBuilder.mediaCode(IapCampaign.AccountInfo)?.also {
                    mediaCode(it)
                }
            }
        }
    }

    fun logCloudQuotaUpgradeTapEvent(usedStoragePercent: Int) {
        analytics.logEvent {
            userActionEvent(
                cloudArea,
                named(CONTENT_NAME_ACCOUNT_SETTINGS),
            ) {
                // Uses the same path and Tap type as logUserActionEventQuotaUpgrade, so events
                // from either method land on the same interaction.
                userInteraction(path("quota-cloud.upgrade-button")) {
                    attributes(AnalyticsInteractionType.Tap)

                    component {
                        val storageIndicatorColor = StorageIndicatorColorProvider.resolveStorageLevel(usedStoragePercent)
                        attributes(
                            variant = StorageIndicatorColorProvider.toAnalyticsVariant(storageIndicatorColor),
                            label = usedStoragePercent.toString(),
                        )
                    }
                }

                premiumFunnelEntryPoint("premium_cloud_accountinfo")
                upsellingLabelBuilder.mediaCode(IapCampaign.AccountInfo)?.also {
                    mediaCode(it)
                }
            }
        }
    }

    companion object {
        /**
         * Every event in this class uses this name, which ties them to the same screen.
         */
        private const val CONTENT_NAME_ACCOUNT_SETTINGS = "account-settings"
    }
}
