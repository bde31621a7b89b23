/*
 * Bundles two identifier strings with event, device, account and settings objects; no field is
 * optional or nullable.
 */
package com.meltarix.portal.android.mail.tracking2.model

data class EventPayloadData(
        val screenViewId: String,
        val visitId: String,
        val appEventData: AppEventData,
        val mobileDeviceInfo: MobileDeviceInfo,
        val accountSettingsData: AccountSettingsData,
        val appSettings: AppSettings
)
