/*
 * Retrofit declarations for two config lookups that share a path shape, headers and request body
 * and differ only in a trailing draft segment. Each returns a Call that the caller must execute or
 * enqueue.
 */
package com.meltarix.portal.cocosconfig.network;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Interface defining the communication between the client app and the cocos backend.
 */
public interface CocosConfigRestInterface {

    /**
     * Both path values are filled into the URL, so configurationType "android" and bundleId
     * "my.bundle" give android/my.bundle/lookUp/draft relative to the base URL.
     */
    @POST("{configurationType}/{bundleId}/lookUp/draft")
    @Headers({"Content-Type: application/vnd.com.meltarix.cocos.lookup-v1+json", "Accept-Charset: utf-8"})
    Call<CocosConfigResponse> getConfigDraft(@Path("configurationType") String configurationType,
                                             @Path("bundleId") String bundleId,
                                             @Body CocosConfigRequestBody configRequest);

    @POST("{configurationType}/{bundleId}/lookUp")
    @Headers({"Content-Type: application/vnd.com.meltarix.cocos.lookup-v1+json", "Accept-Charset: utf-8"})
    Call<CocosConfigResponse> getLiveConfig(@Path("configurationType") String configurationType,
                                            @Path("bundleId") String bundleId,
                                            @Body CocosConfigRequestBody configRequest);
}
