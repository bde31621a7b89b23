/*
 * Retrofit endpoints of the alert center: two GETs and one PATCH. Each takes the access token as
 * the Authorization header and fixes versioned media types through default header arguments.
 */
package com.meltarix.portal.android.mail.alertcenter.data.network

import com.meltarix.portal.android.mail.alertcenter.data.network.model.AlertItemsResponse
import com.meltarix.portal.android.mail.alertcenter.data.network.model.AlertMetaInfoResponse
import com.meltarix.portal.android.mail.alertcenter.data.network.model.UpdateAlertStateRequest
import java.util.Locale
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH

interface AlertCenterRestInterface {

    @GET("/metainfo")
    fun getMetaInfo(
        @Header("Authorization") accessToken: String,
        @Header("Accept") accept: String = "application/vnd.ui.alertsmetainfo-v2+json"
    ): Call<AlertMetaInfoResponse>

    @GET("/alertitems")
    fun getAlertItems(
        @Header("Authorization") accessToken: String,
        @Header("Accept-Language") acceptLanguage: String = Locale.getDefault().language,
        @Header("Accept") accept: String = "application/vnd.ui.alertitem.list-v2+json"
    ): Call<AlertItemsResponse>

    /**
     * Sends the request body as a JSON Patch document, per the content type below; the reply body
     * is returned raw.
     */
    @PATCH("/alertitems")
    fun updateAlertItem(
        @Body updateAlertStateRequest : UpdateAlertStateRequest,
        @Header("Authorization") accessToken: String,
        @Header("Content-Type") contextType: String = "application/json-patch+json;version=2"
    ): Call<ResponseBody>
}
