/*
 * Retrofit interface for the directory's public-key lookup. The email becomes a query parameter,
 * revoked keys are included, and the token and ETag go in the Authorization and If-None-Match
 * headers. Armored keys are requested through the Accept header.
 */
package com.meltarix.android.pgp.trinity.rest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface TrinityPGPDirectoryRestService {

    @GET("directories/global/publickeys?absoluteURI=false&includeRevokes=true")
    @Headers("Accept: application/pgp-keys")
    Call<ResponseBody> getPublicKeyByEmail(
            @Header("Authorization") String authToken,
            @Query("email") String email,
            @Header("If-None-Match") String eTag);
}
