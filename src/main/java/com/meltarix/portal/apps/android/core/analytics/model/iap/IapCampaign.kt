package com.meltarix.portal.apps.android.core.analytics.model.iap

import com.meltarix.portal.android.mail.tracking2.model.Tracking2Brand

/**
 * The cloud entry points of the in-app purchase funnel: the campaign sent with expose and tap
 * events, and the media code per brand where one is booked (none here).
 */
enum class IapCampaign(val campaign: String, val mediaCodes: Map<Tracking2Brand, String> = emptyMap()) {
    AccountInfo("premium_cloud_accountinfo"),
    AustriaLevyExit("premium_cloud_austria_levy_exit"),
    NavDrawer("premium_cloud_navdrawer"),
    Notification("premium_cloud_notification"),
    PhotoBackupActivation("premium_cloud_photobackup_activation"),
    Queue("premium_cloud_queue"),
    QuotaPcl("premium_cloud_quota_pcl"),
    TimelineBackupDialog("premium_cloud_timeline_backup_dialog"),
}
