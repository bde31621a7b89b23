/*
 * Holds optional device and OS details as a TrackingDataSource; every field is a nullable string
 * that defaults to null.
 */
package com.meltarix.portal.android.mail.tracking2.model

data class MobileDeviceInfo(
    val deviceCode: String? = null,
    val deviceModel: String? = null,
    val osApiLevel: String? = null,
    val clientOSVersion: String? = null,
    val maId: String? = null
) : TrackingDataSource
