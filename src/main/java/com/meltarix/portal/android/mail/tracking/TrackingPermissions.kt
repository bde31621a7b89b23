package com.meltarix.portal.android.mail.tracking

/**
 * This struct contains the permissions for tracking modules.
 */
data class TrackingPermissions(
    val isBrainTrackingAllowed: Boolean,
    val isReachTrackingAllowed: Boolean,
    val isTropTrackingAllowed: Boolean,
    val isToastTrackingAllowed: Boolean,
    val isAdvertisementAllowed: Boolean
)
