/*
 * Pairs a Status with an optional cause; only error() attaches a throwable.
 */
package com.meltarix.portal.android.mail.trackandtrace.paging

data class NetworkState private constructor(
    val status: Status,
    val throwable: Throwable? = null
) {
    companion object {
        val LOADED = NetworkState(Status.SUCCESS)
        val LOADING = NetworkState(Status.RUNNING)
        fun error(throwable: Throwable) =
            NetworkState(Status.FAILED, throwable)
    }
}
