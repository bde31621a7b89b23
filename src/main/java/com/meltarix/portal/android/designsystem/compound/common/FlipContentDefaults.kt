/*
 * Tuning values for FlipContent: perspective, angles and duration in milliseconds.
 */
package com.meltarix.portal.android.designsystem.compound.common

internal object FlipContentDefaults {
    const val CAMERA_DISTANCE = 8
    const val BACK_ROTATION = 180f
    const val FRONT_ROTATION_THRESHOLD = 90
    const val TWEEN = 400
}
