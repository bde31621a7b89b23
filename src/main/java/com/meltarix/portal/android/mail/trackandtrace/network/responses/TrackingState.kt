/*
 * Names the string values expected in trackingState.
 */
package com.meltarix.portal.android.mail.trackandtrace.network.responses

/**
 * SOURCE retention drops the annotation at compile time, so nothing checks values at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class TrackingState {
    companion object {
        const val INITIAL = "INITIAL"
        const val UNKNOWN = "UNKNOWN"
        const val SHIPPING = "SHIPPING"
        const val DELIVERY = "DELIVERY"
        const val DELIVERED = "DELIVERED"
    }
}
