/*
 * Retrofit calls that subscribe to and unsubscribe from security push notifications under one
 * relative subscriptions path. Both registrations send a PUT to the same path with the caller's
 * Authorization value and differ only in body type and Content-Type; the unverified login call
 * declares a versioned vendor media type. Each call returns the raw ResponseBody and leaves
 * parsing to the caller.
 */
package com.meltarix.portal.android.securityverification.network.rest

import com.meltarix.portal.android.securityverification.network.rest.suspiciouslogin.body.SuspiciousLoginPushBody
import com.meltarix.portal.android.securityverification.network.rest.unverifiedlogin.UnverifiedLoginObligationPushBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

interface SecurityPushRestInterface {

    @PUT("User/Guid/accountGuid/Subscriptions/Securitynotifications/")
    @Headers("Accept:application/json", "Content-Type:application/vnd.ui.clientservices.pushnotification.securitynotification.subscription-v2+json")
    fun registerUnverifiedLoginPush(@Header("Authorization") accessToken: String, @Body body: UnverifiedLoginObligationPushBody): Call<ResponseBody>

    @PUT("User/Guid/accountGuid/Subscriptions/Securitynotifications/")
    @Headers("Accept:application/json", "Content-Type:application/json")
    fun registerSuspiciousLoginPush(@Header("Authorization") accessToken: String, @Body body: SuspiciousLoginPushBody): Call<ResponseBody>

    /**
     * The receiver URN is URL-encoded into the final path segment, so slashes in it do not add
     * extra segments.
     */
    @DELETE("User/Guid/accountGuid/Subscriptions/Securitynotifications/{pushReceiverURN}")
    @Headers("Accept:application/json", "Content-Type:application/json")
    fun unregisterPush(@Header("Authorization") accessToken: String, @Path("pushReceiverURN") pushReceiverUrn: String): Call<ResponseBody>

}
