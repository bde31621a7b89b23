/*
 * Declares the POST that asks the mail collector to run, sending only the access token and no
 * body.
 */
package com.meltarix.portal.android.mail.mailsync.network.mailcollector

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.POST

interface MailCollectorRestInterface {

    @POST("mailcollectors/trigger")
    fun triggerMailCollector(
        @Header("Authorization") accessToken: String
    ): Call<ResponseBody>
}
