/*
 * Declares a Retrofit endpoint that posts a reclassification body for one mail, sends the caller's
 * access token as the Authorization header, and returns the raw response body without parsing it.
 */
package com.meltarix.portal.android.mail.recategorization.network.interfaces

import com.meltarix.portal.android.mail.recategorization.network.request.RecategorizationRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

internal interface RecategorizationRetrofitInterface {

    @Headers(
        "Content-Type: application/vnd.ui.trinity.message.reclassification+json",
        "Accept: application/vnd.ui.trinity.application+json"
    )
    /**
     * The mailId is substituted into the path, and absoluteURI=false is a fixed query parameter
     * sent on every call.
     */
    @POST("Mail/{mailId}/reclassification?absoluteURI=false")
    fun recategorizeMail(
        @Header("Authorization") accessToken: String,
        @Path("mailId") mailId: String,
        @Body recategorizationRequestBody: RecategorizationRequestBody
    ): Call<ResponseBody>
}
