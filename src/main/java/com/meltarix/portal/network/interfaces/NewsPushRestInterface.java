package com.meltarix.portal.network.interfaces;

import com.meltarix.portal.news.push.NewsPushRegistrationBody;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface NewsPushRestInterface {

    /**
     * To register an account with given args for news push notifications.
     *
     * @param authorization of the account.
     * @param body to be posed.
     * @return void response body.
     */
    @PUT("News/Subscription/accountId")
    @Headers({"Accept: application/json",
            "Accept-Charset: utf-8"
    })
    Call<ResponseBody> registerForNewsPush(@Header("Authorization") String authorization,
                                           @Body NewsPushRegistrationBody body);

    /**
     * DElete request to remove push.
     *
     * @param authorization of the account.
     * @param pushReceiverUrn identifier.
     * @param appInstallId identifier.
     * @return void response body.
     */
    @DELETE("News/Subscription/accountId")
    @Headers({"Accept: application/json",
            "Accept-Charset: utf-8"
    })
    Call<ResponseBody> deregisterForNewsPush(@Header("Authorization") String authorization,
                                             @Query("pushReceiverURN") String pushReceiverUrn,
                                             @Query("appInstallId") String appInstallId);
}
