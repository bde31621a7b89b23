/*
 * Declares Retrofit calls that read, delete and write one named setting at settings/{setting}.
 * Each call sends the caller's access token as Authorization, and the setting name fills the path
 * segment.
 */
package com.meltarix.portal.network.interfaces

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit interface to access the settings.
 */
interface MailSettingsRestInterface {
    /**
     * Reading returns the setting's value as a Boolean, with the Accept type chosen by the caller.
     */
    @GET("settings/{setting}")
    fun getSetting(
            @Header("Authorization") accessToken: String,
            @Header("Accept") acceptHeader: String,
            @Path("setting") setting: String
    ): Call<Boolean>

    @DELETE("settings/{setting}")
    fun deleteSetting(
            @Header("Authorization") accessToken: String,
            @Path("setting") setting: String
    ): Call<ResponseBody>

    /**
     * Writes a Boolean body with Accept and Content-Type headers supplied by the caller; the
     * response comes back as an unparsed ResponseBody.
     */
    @POST("settings/{setting}")
    fun postSetting(
            @Header("Authorization") accessToken: String,
            @Header("Accept") acceptHeader: String,
            @Header("Content-Type") contentType: String,
            @Path("setting") setting: String,
            @Body value: Boolean
    ): Call<ResponseBody>
}
