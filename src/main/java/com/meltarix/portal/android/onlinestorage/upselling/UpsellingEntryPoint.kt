/*
 * Models each place in the app that can open a cloud-storage upsell, pairing an in-app-purchase
 * identifier with an optional campaign name. The fixed subclasses supply default values, some of
 * them read from IapCampaign. PclEntryPoint instead takes both values from its caller.
 */
package com.meltarix.portal.android.onlinestorage.upselling

import com.meltarix.portal.apps.android.core.analytics.model.iap.IapCampaign

sealed class UpsellingEntryPoint {

    abstract val iapIdentifier: String

    /**
     * Defaults to null, but every subclass overrides it, and only PclEntryPoint can leave it null.
     */
    open val campaign: String? = null

    /**
     * Each subclass is a data class, so two instances with equal identifier and campaign compare
     * equal.
     */
    data class DrawerBanner(
        override val iapIdentifier: String = "cloud_navdrawer",
        override val campaign: String = "premium_cloud_drawer",
    ) : UpsellingEntryPoint()

    data class Notification(
        override val iapIdentifier: String = "cloud_notification",
        override val campaign: String = "premium_cloud_notification",
    ) : UpsellingEntryPoint()

    data class AccountInfo(
        override val iapIdentifier: String = "cloud_profile",
        override val campaign: String = IapCampaign.AccountInfo.campaign,
    ) : UpsellingEntryPoint()

    data class TimelineBackupDialog(
        override val iapIdentifier: String = "premium_cloud_photobackup_status_quotaExceeded",
        override val campaign: String = IapCampaign.TimelineBackupDialog.campaign,
    ) : UpsellingEntryPoint()

    data class PhotoBackupActivation(
        override val iapIdentifier: String = "premium_cloud_settings_photobackup_activated_quotaExceeded",
        override val campaign: String = IapCampaign.PhotoBackupActivation.campaign,
    ) : UpsellingEntryPoint()

    data class UploadQueue(
        override val iapIdentifier: String = "cloud_upload_queue",
        override val campaign: String = "premium_cloud_queue",
    ) : UpsellingEntryPoint()

    /**
     * Has no defaults, so callers must pass both values, and the campaign may be null.
     */
    data class PclEntryPoint(
        override val iapIdentifier: String,
        override val campaign: String?,
    ) : UpsellingEntryPoint()
}
