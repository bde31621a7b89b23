package com.meltarix.android.pcl.validation

/**
 * What a PCL is checked against: the device, its language, the time (seconds, UTC) and the
 * enabled features.
 */
class PCLValidationTarget(
    val freeString: String,
    val deviceClass: String,
    val deviceVersion: Int,
    val language: String,
    val currentTime: Long,
    val isDebug: Boolean,
    val featureIds: List<String>
)
