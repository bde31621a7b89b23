/*
 * Retrofit endpoints that list an account's sender identities and write one back. List responses
 * are parsed into IdentitiesResponse, while updates send an IdentityUpdateBody.
 */
package com.meltarix.portal.android.mail.compose.network.interfaces

import com.meltarix.portal.android.mail.compose.network.models.IdentitiesResponse
import com.meltarix.portal.android.mail.compose.network.models.IdentityUpdateBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

private const val MAIL_ADDRESSES_LIST_JSON = "application/vnd.ui.trinity.mailaddress.list-v5+json"

private const val MAIL_ADDRESSES_JSON = "application/vnd.ui.trinity.minimalmailaddress-v3+json"

internal interface IdentitiesService {
    @Headers(
        "Accept: $MAIL_ADDRESSES_LIST_JSON",
        "Accept-Charset: utf-8"
    )
    /**
     * The query keeps only ACTIVE addresses of type SENDER or MAIL_COLLECT and asks for relative
     * link URIs.
     */
    @GET("emailaddresses?absoluteURI=false&q.type.in=SENDER,MAIL_COLLECT&q.state.in=ACTIVE")
    fun getServerSideIdentities(
        @Header("Authorization") accessToken: String
    ): Call<IdentitiesResponse>

    @Headers(
        "Content-Type: $MAIL_ADDRESSES_JSON",
        "Accept-Charset: utf-8"
    )
    /**
     * The address goes into the path, and only the request content type is fixed here. The reply
     * is read as a raw body, not parsed into a model.
     */
    @PUT("EmailAddress/{emailAddress}")
    fun updateServerSideIdentity(
        @Header("Authorization") accessToken: String,
        @Path("emailAddress") emailAddress: String,
        @Body requestBody: IdentityUpdateBody
    ): Call<ResponseBody>
}
