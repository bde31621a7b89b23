/*
 * Maps PagingRequestHelper status reports to NetworkState LiveData. A running request wins over an
 * error.
 */
package com.meltarix.portal.android.mail.trackandtrace.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Returns a [LiveData] of [NetworkState] for the given [PagingRequestHelper].
 */
fun PagingRequestHelper.createStatusLiveData(): LiveData<NetworkState> {
    val liveData = MutableLiveData<NetworkState>()
    addListener { report ->
        when {
            // postValue lets the listener deliver from background threads.
            report.hasRunning() -> liveData.postValue(NetworkState.LOADING)
            report.hasError() -> liveData.postValue(
                NetworkState.error(report.getError())
            )
            else -> liveData.postValue(NetworkState.LOADED)
        }
    }
    return liveData
}

/**
 * Returns the first recorded error, checking request types in declaration order.
 */
private fun StatusReport.getError(): Throwable {
    return PagingRequestHelper.RequestType.values().mapNotNull {
        getErrorFor(it)
    }.first()
}
