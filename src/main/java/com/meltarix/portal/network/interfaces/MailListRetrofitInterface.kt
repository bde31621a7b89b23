/*
 * Declares the Retrofit smart search call: a POST to /search that sends the caller's access token
 * as Authorization and a request body, and returns a Call of the parsed search response.
 */
package com.meltarix.portal.network.interfaces

import com.meltarix.portal.network.request.SmartSearchRequestBody
import com.meltarix.portal.network.response.SmartSearchResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

@Suppress("MaxLineLength", "MatchingDeclarationName")
interface MailListRetrofitInterface {

  @Headers("Accept: $SMART_SEARCH_TYPE_HTML_JSON")
  @POST(value = "/search")
  fun smartSearch(
    @Header("Authorization") accessToken: String,
    @Body smartSearchRequestBody: SmartSearchRequestBody
  ): Call<SmartSearchResponse>
}
/**
 * Media type sent as Accept; it can stay private to this file and still be used in the annotation
 * because it is a compile-time constant.
 */
private const val SMART_SEARCH_TYPE_HTML_JSON =
  "application/vnd.ui.smartsearch-html-v1+json"
