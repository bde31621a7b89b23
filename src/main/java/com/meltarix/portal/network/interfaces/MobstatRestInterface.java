/*
 * Retrofit call that GETs userData with the given Authorization value and maps the JSON reply to a
 * MobstatResponse holding the id.
 */
package com.meltarix.portal.network.interfaces;

import com.meltarix.portal.network.responses.MobstatResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;

@SuppressWarnings("squid:S1109")
public interface MobstatRestInterface {

    @Headers({"Accept: application/json", "Accept-Charset: utf-8"})
    @GET("userData")
    Call<MobstatResponse> getMobstatUuid(@Header("Authorization") String authorization);
}
