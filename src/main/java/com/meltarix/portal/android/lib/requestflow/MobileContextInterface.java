/*
 * Retrofit service with one GET call that fetches a context document as a raw JSON response body.
 * The context name is filled into the path, and the caller supplies the Authorization header
 * value.
 */
package com.meltarix.portal.android.lib.requestflow;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;

/**
 * Interface definition for retrieving a {@link com.meltarix.portal.android.lib.mobilecontext.MobileContext}.
 */
public interface MobileContextInterface {

    @Headers({"Accept: application/json"})
    @GET("/http-service-proxy1/service/pacs/{Context}")
    Call<ResponseBody> requestMobileContext(
            @Path("Context") String context,
            @Header("Authorization") String bearer);
}
