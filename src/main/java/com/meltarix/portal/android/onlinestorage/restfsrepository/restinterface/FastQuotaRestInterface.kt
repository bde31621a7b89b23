/*
 * Retrofit interface that requests the fastquota endpoint and types the reply as FastQuotaInfo.
 */
package com.meltarix.portal.android.onlinestorage.restfsrepository.restinterface

import com.meltarix.portal.android.onlinestorage.restfsrepository.model.FastQuotaInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

interface FastQuotaRestInterface {
    /**
     * Both header values are sent exactly as passed, and no request is made until the returned
     * Call is executed or enqueued.
     */
    @GET("fastquota")
    @Headers("Accept:application/json", "Accept-Charset:utf-8")
    fun fetchFastQuota(@Header("Authorization") accessToken: String, @Header("X-UI-API-KEY") xUiApiKey: String): Call<FastQuotaInfo>
}
