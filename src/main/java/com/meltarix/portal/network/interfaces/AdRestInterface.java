/*
 * Retrofit declarations for two ad requests, both sent as GET to the base URL itself (".") with
 * UTF-8 requested. getInterstitial hands back the raw body for the caller to parse, while
 * getNativeMessageAds lets the converter map the reply to a list of InboxAdResponse.
 */
package com.meltarix.portal.network.interfaces;

import com.meltarix.portal.android.mail.advertising.data.network.inboxad.InboxAdResponse;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AdRestInterface {

    @Headers("Accept-Charset: utf-8")
    @GET(".")
    Call<ResponseBody> getInterstitial(@Header("User-Agent") String userAgent,
        @Query("site") String site,
        @Query("region") String region, @Query("section") String section,
        @Query("wi") String wi, @Query("pp") String pp, @Query("pa") String pa, @Query("pg") String pg,
        @Query("eid") String eid, @Query("adid") String adid, @Query("appvers") String appvers, @Query("view") String view,
        @QueryMap Map<String, String> map);


    /**
     * Shares most query parameters with getInterstitial but takes preview instead of section and
     * view; extra pairs go in through the map, and a null argument leaves its parameter out of the
     * URL.
     */
    @Headers("Accept-Charset: utf-8")
    @GET(".")
    Call<ArrayList<InboxAdResponse>> getNativeMessageAds (@Header("User-Agent") String userAgent,
        @Query("site") String site,
        @Query("region") String region, @Query("wi") String wi, @Query("pp") String pp, @Query("pa") String pa,
        @Query("pg") String pg, @Query("eid") String eid, @Query("adid") String adid, @Query("appvers") String appvers,
        @Query("preview") String preview, @QueryMap Map<String, String> map);
}
