package com.meltarix.android.pcl.model

/**
 * An object encapsulating tracking data for an action.
 *
 * @property componentName A code for the component that created the tracking data.
 * @property mediaCode The media code for an action, if the calling component did provide one, defaults to null.
 * @property funnelEntryPoint The funnel entry point for an action, if the calling component did provide one, defaults to null.
 */
data class UclTrackingData(val componentName: String, val mediaCode: String? = null, val funnelEntryPoint: String? = null)
