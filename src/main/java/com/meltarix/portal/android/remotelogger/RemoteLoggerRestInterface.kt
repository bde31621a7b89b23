package com.meltarix.portal.android.remotelogger

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Writes one document (plain text or a JSON object) to the remote logger's index.
 */
internal interface RemoteLoggerRestInterface {
    @POST
    fun preformRemoteLoggerRequest(@Url url: String, @Body document: RequestBody): Call<RemoteLoggerResponse>

    @POST
    fun preformRemoteLoggerRequest(@Url url: String, @Body document: Map<String, Any>): Call<RemoteLoggerResponse>
}
