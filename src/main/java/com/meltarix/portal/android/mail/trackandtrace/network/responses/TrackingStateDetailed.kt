/*
 * Names the string values expected in trackingStateDetailed, a finer split than trackingState.
 */
package com.meltarix.portal.android.mail.trackandtrace.network.responses

/**
 * Like TrackingState, it is kept only in source, so it documents the allowed strings but enforces
 * none.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class TrackingStateDetailed {
    companion object {
        const val INITIAL = "INITIAL"
        const val UNKNOWN = "UNKNOWN"
        const val PROGRESS = "PROGRESS"
        const val INFO = "INFO"
        const val PROBLEM = "PROBLEM"
        const val SUCCESS = "SUCCESS"
    }
}
