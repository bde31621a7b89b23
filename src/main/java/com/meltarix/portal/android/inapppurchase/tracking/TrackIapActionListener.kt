package com.meltarix.portal.android.inapppurchase.tracking

/**
 * Calls should move to IapAnalytics in com.meltarix.portal.android.inapppurchase.
 */
@Deprecated(
    message = "Will be removed soon, no helper interface is needed anymore",
    replaceWith = ReplaceWith(
        expression = "IapAnalytics",
        "com.meltarix.portal.android.inapppurchase",
    ),
)
interface TrackIapActionListener {
    /**
     * Track an action with an additional string to describe it.
     * Can be used for example to store the label of the product switch.
     */
    fun trackAction(action: TrackAction, label: String) {}

    /**
     * Track an action with an instance of ExtendedTrackingInfo which contains a
     * bunch of possible values that one might want to track.
     */
    fun trackAction(action: TrackAction, trackingInfo: ExtendedTrackingInfo)
}
