/*
 * Holds screen width, height and ppi values for tracking.
 */
package com.meltarix.portal.android.mail.tracking.data

data class TrackingDeviceInfo(
    val resolutionw: Int,
    val resolutionh: Int,
    val ppi: Float
)
