/*
 * Retrofit interface for the lookup POST: the body is sent with the custom JSON media type below
 * and the reply is parsed into a CocosResponse.
 */
package com.meltarix.portal.android.onlinestorage.config;

import com.meltarix.portal.android.onlinestorage.config.cocos.CocosRequestBody;
import com.meltarix.portal.android.onlinestorage.config.cocos.response.CocosResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CocosRest {

    @Headers({"Content-Type: application/vnd.com.meltarix.cocos.lookup-v1+json" ,
            "Accept-Charset: utf-8"})
    @POST("00000000-0000-0000-0000-000000000000/lookUp")
    Call<CocosResponse> getConfig(@Body CocosRequestBody body);
}
