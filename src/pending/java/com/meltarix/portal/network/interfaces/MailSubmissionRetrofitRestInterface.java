/*
 * Retrofit call that POSTs a RestMailMessage to Mailsubmission with an Authorization value, asking
 * for an event stream and returning the raw body for the caller to read.
 */
package com.meltarix.portal.network.interfaces;

import com.meltarix.portal.core.restmail.RestMailMessage;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MailSubmissionRetrofitRestInterface {

    @Headers ({ "Accept: text/event-stream", "Accept-Charset: utf-8"})
    @POST("Mailsubmission")
    Call<ResponseBody> sendMessage(@Header("Authorization") String authorization,  @Body RestMailMessage mailMessage);
}
