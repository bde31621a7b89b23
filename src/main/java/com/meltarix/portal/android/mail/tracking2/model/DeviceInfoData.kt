package com.meltarix.portal.android.mail.tracking2.model

/**
 * Additional info about the client device
 */
data class DeviceInfoData(
    val clientOS: String = "android"
)
