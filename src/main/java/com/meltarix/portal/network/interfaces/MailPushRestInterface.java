package com.meltarix.portal.network.interfaces;

import com.meltarix.portal.network.requests.RegisterPushBody;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Push subscription calls for the primary mailbox; register and unregister use the same path and
 * differ only by HTTP method.
 */
public interface MailPushRestInterface {

    /**
     * Unregister for push.
     *
     * @param auth renewed token.
     * @param pushReceiverURN the push receiver unique register name.
     * @return the raw response body.
     */
    @DELETE("Mail/Subscription/primaryMailbox")
    @Headers({ "Accept:application/json",
            "Content-Type:application/json"
    })
    Call<ResponseBody> unregisterPush(@Header("Authorization") String auth,
                                      @Query("pushReceiverURN") String pushReceiverURN);

    /**
     * Register for push.
     *
     * @param auth renewed token.
     * @param body content.
     * @return the raw response body.
     */
    @PUT("Mail/Subscription/primaryMailbox")
    @Headers({ "Accept:application/json",
            "Content-Type:application/json"
    })
    Call<ResponseBody> registerPush(@Header("Authorization") String auth, @Body RegisterPushBody body);

}
