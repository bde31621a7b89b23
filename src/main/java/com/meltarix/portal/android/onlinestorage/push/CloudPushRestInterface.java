/*
 * Declares two Retrofit calls against CloudStorage/Subscription/{osServiceId}: a PUT that sends a
 * JSON registration body and a DELETE that names the subscription by push receiver URN. Both take
 * the Authorization value per call and return an unexecuted Call.
 */
package com.meltarix.portal.android.onlinestorage.push;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CloudPushRestInterface {
    /**
     * The URN travels in the pushReceiverURN query string, because this DELETE sends no body.
     */
    @DELETE("CloudStorage/Subscription/{osServiceId}")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<ResponseBody> unregisterPush(@Header("Authorization") String authorization, @Path("osServiceId") String osServiceId, @Query("pushReceiverURN") String pushUrn);

    @PUT("CloudStorage/Subscription/{osServiceId}")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<ResponseBody> registerPush(@Header("Authorization") String authorization, @Path("osServiceId") String osServiceId, @Body CloudPushRegistrationBody cloudPushRegistrationBody);
}
