/*
 * The outcome of one log request. Success keeps the raw Retrofit response, and Error keeps the
 * exception that explains the failure.
 */
package com.meltarix.portal.android.remotelogger

import retrofit2.Response

sealed class RemoteLoggerResult {
    data class Success(val rawResponse: Response<RemoteLoggerResponse>) : RemoteLoggerResult()
    data class Error(val exception: Exception) : RemoteLoggerResult()
}
