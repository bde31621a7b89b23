/*
 * Declares a Retrofit service whose one call fetches user data as JSON, sending the caller's
 * Authorization header value with the request.
 */
package com.meltarix.portal.network.interfaces;

import com.meltarix.portal.network.responses.UserDataResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;

/**
 * Retrofit interface for the Mobsi API calls.
 */
public interface MobsiRestInterface {

    /**
     * The relative path resolves against the Retrofit base URL, and the returned Call sends
     * nothing until it is executed or enqueued.
     */
    @GET("accountId")
    @Headers({"Accept: application/json", "Accept-Charset: utf-8"})
    Call<UserDataResponse> getUserData(@Header("Authorization") String authorization);

}
