/*
 * Declares a Retrofit POST with no request body parameter; the caller supplies the full target URL
 * and the Authorization header value on each call, and the request asks for JSON in UTF-8.
 */
package com.meltarix.portal.android.onlinestorage.account.quota;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface IncreaseQuotaRestInterface {

    @Headers({
            "Accept: application/json",
            "Accept-Charset: utf-8"
    })
    @POST
    Call<ResponseBody> increaseQuota(@Url String userCloudSettingsUrl, @Header("Authorization") String authorizationTokenHeader);
}
