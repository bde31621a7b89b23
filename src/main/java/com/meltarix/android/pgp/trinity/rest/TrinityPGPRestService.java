/*
 * Retrofit interface for the PGP service. Every call sends the token in the Authorization header
 * and absoluteURI=false in the query. Settings come back as vendor JSON, and the private-key safe
 * and keyring come back as octet streams. The keyring endpoint, exposed as the encrypted
 * changelog, can be read, conditionally replaced or deleted.
 */
package com.meltarix.android.pgp.trinity.rest;

import com.meltarix.android.pgp.trinity.rest.data.PGPSettings;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Streaming;

public interface TrinityPGPRestService {

    @GET("settings?absoluteURI=false")
    @Headers("Accept: application/vnd.ui.trinity.pgpsetting.list+json")
    Call<PGPSettings> getPGPSettings(@Header("Authorization") String authToken);

    @GET("safes/privatekey?absoluteURI=false")
    @Headers("Accept: application/octet-stream")
    Call<ResponseBody> getPrivateKeySafe(@Header("Authorization") String authToken);

    @GET("safes/keyring?absoluteURI=false")
    @Headers("Accept: application/octet-stream")
    @Streaming
    Call<ResponseBody> getEncryptedChangelog(
            @Header("Authorization") String authToken,
            @Header("If-None-Match") String eTag
    );

    /**
     * If-Match makes the PUT conditional under HTTP rules, so the server can refuse with 412 when
     * the stored ETag no longer matches instead of overwriting the keyring.
     */
    @PUT("safes/keyring?absoluteURI=false")
    @Headers("Accept: application/octet-stream")
    Call<ResponseBody> putEncryptedChangelog(
            @Header("Authorization") String authToken,
            @Header("If-Match") String eTag,
            @Body RequestBody requestBody
    );

    @DELETE("safes/keyring?absoluteURI=false")
    Call<ResponseBody> deleteEncryptedChangelog(@Header("Authorization") String authToken);
}
