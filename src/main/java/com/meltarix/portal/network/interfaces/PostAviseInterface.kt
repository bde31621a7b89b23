/*
 * Declares a Retrofit GET on "/avise" that sends the given token as the Authorization header and
 * returns an undispatched call.
 */
package com.meltarix.portal.network.interfaces

import com.meltarix.portal.network.responses.PostAviseUserStateResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

internal interface PostAviseInterface {
    @GET("/avise")
    fun getPostAviseStatus(@Header("Authorization") accessToken: String): Call<PostAviseUserStateResponse>
}
