/*
 * Holds a device model plus optional exposure, aperture, lens and ISO strings.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail

data class DeviceInfo(
    val model: String,
    val exposureTime: String?,
    val fNumber: String?,
    val lensLength: String?,
    val ISOValue: String?
)
