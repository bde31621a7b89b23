/*
 * Retrofit definition of the suggestion endpoints: a JSON POST that adds an event and a GET that
 * searches. Both send the access token as the Authorization header and return a Call the caller
 * must execute.
 */
package com.meltarix.portal.android.mail.outboxsync.operation.network

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface SuggestionServiceRestInterface {
    @Headers("Content-Type: application/json")
    @POST("/suggest/addEvent")
    fun addSuggestion(
        @Header("Authorization") accessToken: String,
        @Body suggestionRequest: SuggestionRequestBody
    ): Call<ResponseBody>

    @GET("/suggest/search")
    fun getSuggestion(
        @Header("Authorization") accessToken: String,
        @Query("searchString") searchString: String,
        @Query("cepType") cepType: String = "EMAIL",
        @Query("cepType") cepGroupType: String = "GROUP"
    ): Call<ResponseBody>
}
