/*
 * Sends analytics events for the upload-progress screen: a screen view, the exposure of its
 * upgrade dialog, and a tap on the dialog's buy link. Both dialog events carry the same premium
 * funnel entry point. They also carry the queue campaign's media code, but only when the upselling
 * label builder produces one. The dialog paths are built by adding suffixes to the shared content
 * name.
 */
package com.meltarix.portal.android.onlinestorage.transfer.tracker

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.android.mail.tracking2.dsl.logEvent
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsInteractionType
import com.meltarix.portal.android.mail.tracking2.model.named
import com.meltarix.portal.android.mail.tracking2.model.path
import com.meltarix.portal.android.onlinestorage.tracking.UpsellingLabelBuilder
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper
import com.meltarix.portal.apps.android.core.analytics.model.iap.IapCampaign

class UploadQueueAnalyticsHelper(
    analytics: Analytics,
    val upsellingLabelBuilder: UpsellingLabelBuilder
) : AnalyticsHelper(analytics) {

    private companion object {
        const val CONTENT_NAME_UPLOAD_PROGRESS = "upload-progress"
        const val FUNNEL_PREMIUM_CLOUD_QUEUE = "premium_cloud_queue"
    }

    fun logUploadProgressScreenViewEvent() {
        analytics.logEvent { screenViewEvent(cloudArea, named(CONTENT_NAME_UPLOAD_PROGRESS)) }
    }

    fun logUploadQueueUpgradeDialogExposeEvent(campaign: String) {
        analytics.logEvent {
            exposeEvent(cloudArea, named(CONTENT_NAME_UPLOAD_PROGRESS)) {
                userInteraction(path("$CONTENT_NAME_UPLOAD_PROGRESS.upgrade-dialog"))
                premiumFunnelEntryPoint(FUNNEL_PREMIUM_CLOUD_QUEUE)
                // When mediaCode yields null, the ?.let skips the call, so the event is sent
                // without a media code field rather than with a null one.
                upsellingLabelBuilder.mediaCode(IapCampaign.Queue)?.let { mediaCode(it) }
            }
        }
    }

    fun logBuyLinkInUploadQueueUpgradeDialogUserAction(campaign: String) {
        analytics.logEvent {
            userActionEvent(cloudArea, named(CONTENT_NAME_UPLOAD_PROGRESS)) {
                // Extends the expose event's path to "upload-progress.upgrade-dialog.buy-link", so
                // the tap and the exposure share the "upload-progress.upgrade-dialog" prefix.
                userInteraction(path("$CONTENT_NAME_UPLOAD_PROGRESS.upgrade-dialog.buy-link")) {
                    attributes(AnalyticsInteractionType.Tap)
                }
                premiumFunnelEntryPoint(FUNNEL_PREMIUM_CLOUD_QUEUE)
                upsellingLabelBuilder.mediaCode(IapCampaign.Queue)?.let { mediaCode(it) }
            }
        }
    }
}
