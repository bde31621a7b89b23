/*
 * Immutable holder for a debug flag, a language string and a timestamp.
 */
package com.meltarix.android.pcl.validation

class CocosPCLValidationTarget(
    val isDebug: Boolean,
    val language: String,
    val currentTime: Long
)
