/*
 * Tracking data source whose fields all default to null or an empty list.
 */
package com.meltarix.portal.android.mail.tracking2.model

data class AppSettings(
    val cloudSettings: CloudSettings? = null,
    val permissions: List<AppPermission> = emptyList(),
    val accountCount: Int? = null
) : TrackingDataSource
