/*
 * Retrofit interface for the news subscription service. Both calls POST to a path relative to the
 * Retrofit base URL, send the Authorization header, pass install id, subscription type and API
 * version as query parameters, and return the raw response body. A returned Call does nothing
 * until the caller executes or enqueues it.
 */
package com.meltarix.portal.news.push;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NewsServiceRestInterface {

    @Headers({"Accept: application/json",
              "Accept-Charset: utf-8"})
    @POST("subscribe")
    Call<ResponseBody> subscribeForNews(@Header("Authorization") String auth,
                                        @Query("appInstallId") String appInstallId,
                                        @Query("subscriptionType") String subscriptionType,
                                        @Query("apiVersion") int version
    );

    @Headers({"Accept: application/json",
            "Accept-Charset: utf-8"})
    @POST("unsubscribe")
    Call<ResponseBody> unsubscribeFromNews(@Header("Authorization") String auth,
                                           @Query("appInstallId") String appInstallId,
                                           @Query("subscriptionType") String subscriptionType,
                                           @Query("apiVersion") int version
    );

}
