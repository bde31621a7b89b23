/*
 * Declares a Retrofit GET that sends the caller's token as the Authorization header and returns a
 * boolean permission flag.
 */
package com.meltarix.portal.network.interfaces;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;

public interface TrackAndTracePermissionRestInterface {

    @Headers({"Content-Type: text/plain", "Accept-Charset: utf-8"})
    @GET("accounts/accountId/permissions/TnT")
    Call<Boolean> getTrackAndTracePermission(
            @Header("Authorization") String authToken);
}
