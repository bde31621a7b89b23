/*
 * Builds and sends analytics events for the navigation drawer: a screen view, load-type expose
 * events when the upgrade banner or the storage quota indicator is shown, and tap-type user-action
 * events for the banner, the quota indicator and the photo-backup entry. Each method creates a
 * fresh AnalyticsEventBuilder and fills it with an event under cloudArea and the "navdrawer" name.
 * It then passes the built result to analytics.logEvent, so no event state is carried between
 * calls. Banner events also carry a premium funnel entry point and an optional media code, while
 * quota events carry the used-storage percentage and a variant derived from it.
 */
package com.meltarix.portal.android.onlinestorage.fragment.tracker

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.AnalyticsEventBuilder
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsInteractionType
import com.meltarix.portal.android.mail.tracking2.model.named
import com.meltarix.portal.android.mail.tracking2.model.path
import com.meltarix.portal.android.onlinestorage.tracking.UpsellingLabelBuilder
import com.meltarix.portal.android.onlinestorage.utils.drawing.StorageIndicatorColorProvider
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper
import com.meltarix.portal.apps.android.core.analytics.model.iap.IapCampaign

/**
 * The injected upsellingLabelBuilder is read only by the two banner methods, to look up the
 * NavDrawer campaign media code.
 */
class NavDrawerAnalyticsHelper(
    analytics: Analytics,
    val upsellingLabelBuilder: UpsellingLabelBuilder
) :
    AnalyticsHelper(analytics) {

    /**
     * Interaction paths are all prefixed with the screen name so events from different drawer
     * items can be told apart under the same screen.
     */
    private companion object {
        const val NAVDRAWER = "navdrawer"
        const val NAVDRAWER_PHOTO_BACKUP = "navdrawer.auto-file-upload"
        const val NAVDRAWER_BANNER_UPGRADE_CLOUD = "navdrawer.banner.upgrade-cloud"
        const val NAVDRAWER_QUOTA_UPGRADE_CLOUD = "navdrawer.quota.upgrade-cloud"
        const val PREMIUM_CLOUD_DRAWER = "premium_cloud_drawer"
    }

    fun logScreenViewEvent() {
        val builder = AnalyticsEventBuilder()
        builder.screenViewEvent(
            cloudArea,
            named(NAVDRAWER)
        )
        analytics.logEvent(builder.build())
    }

    /**
     * The expose event uses the Load interaction type, while the matching tap method uses Tap with
     * the same path and extras, so the two can be paired.
     */
    fun logUpgradeBannerCloudExposeEvent() {
        val builder = AnalyticsEventBuilder()
        builder.exposeEvent(
            cloudArea,
            named(NAVDRAWER)
        ) {
            userInteraction(path(NAVDRAWER_BANNER_UPGRADE_CLOUD)) {
                attributes(AnalyticsInteractionType.Load)
            }
            premiumFunnelEntryPoint(PREMIUM_CLOUD_DRAWER)
            // When no media code exists for the campaign, the event is still logged, just without
            // a media code.
            upsellingLabelBuilder.mediaCode(IapCampaign.NavDrawer)?.let { mediaCode(it) }
        }
        analytics.logEvent(builder.build())
    }

    fun logUpgradeBannerCloudTapEvent() {
        val builder = AnalyticsEventBuilder()
        builder.userActionEvent(
            cloudArea,
            named(NAVDRAWER)
        ) {
            userInteraction(path(NAVDRAWER_BANNER_UPGRADE_CLOUD)) {
                attributes(AnalyticsInteractionType.Tap)
            }
            premiumFunnelEntryPoint(PREMIUM_CLOUD_DRAWER)
            upsellingLabelBuilder.mediaCode(IapCampaign.NavDrawer)?.let { mediaCode(it) }
        }
        analytics.logEvent(builder.build())
    }

    /**
     * The percentage is not range-checked here; for example, 85 is sent with label "85" and with
     * the variant mapped from resolveStorageLevel(85).
     */
    fun logCloudQuotaExposeEvent(usedStoragePercent: Int) {
        val builder = AnalyticsEventBuilder()
        builder.exposeEvent(
            cloudArea,
            named(NAVDRAWER)
        ) {
            userInteraction(path(NAVDRAWER_QUOTA_UPGRADE_CLOUD)) {
                attributes(AnalyticsInteractionType.Load)
                component {
                    attributes(
                        variant = StorageIndicatorColorProvider.toAnalyticsVariant(
                            StorageIndicatorColorProvider.resolveStorageLevel(
                                usedStoragePercent
                            )
                        ),
                        label = "$usedStoragePercent"
                    )
                }
            }
        }
        analytics.logEvent(builder.build())
    }

    /**
     * Repeats the component attributes of the expose event, so a given percentage yields the same
     * variant and label on load and on tap.
     */
    fun logCloudQuotaTapEvent(usedStoragePercent: Int) {
        val builder = AnalyticsEventBuilder()
        builder.userActionEvent(
            cloudArea,
            named(NAVDRAWER)
        ) {
            userInteraction(path(NAVDRAWER_QUOTA_UPGRADE_CLOUD)) {
                attributes(AnalyticsInteractionType.Tap)
                component {
                    attributes(
                        variant = StorageIndicatorColorProvider.toAnalyticsVariant(
                            StorageIndicatorColorProvider.resolveStorageLevel(
                                usedStoragePercent
                            )
                        ),
                        label = "$usedStoragePercent"
                    )
                }
            }
        }
        analytics.logEvent(builder.build())
    }

    /**
     * Unlike the banner and quota methods, this event carries no funnel entry point, media code or
     * component data.
     */
    fun logPhotoBackupTapEvent() {
        val builder = AnalyticsEventBuilder()
        builder.userActionEvent(
            cloudArea,
            named(NAVDRAWER)
        ) {
            userInteraction(path(NAVDRAWER_PHOTO_BACKUP)) {
                attributes(AnalyticsInteractionType.Tap)
            }
        }
        analytics.logEvent(builder.build())
    }
}
