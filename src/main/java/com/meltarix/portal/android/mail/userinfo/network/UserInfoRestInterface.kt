package com.meltarix.portal.android.mail.userinfo.network

import com.meltarix.portal.android.mail.userinfo.network.model.UserInfoResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Url

/**
 * Makes the network request to retrieve user info
 */
interface UserInfoRestInterface {
    /**
     * Method that retrieves the user data.
     */
    @GET
    @Headers("Accept: application/json", "Content-Type: application/json")
    fun getUserInfo(
        @Url fullUrl: String,
        @Header("Authorization") accessToken: String
    ): Call<UserInfoResponse>
}
