package com.meltarix.portal.android.mail.tracking

/**
 * Does the job of tracking visible/invisible items in the mail list.
 */
fun interface VisibleItemCallback {
    /**
     * The returned flag is stored as isTracked; false keeps the item pending for a retry.
     */
    fun trackItem(trackingData: TrackingData): Boolean
}
