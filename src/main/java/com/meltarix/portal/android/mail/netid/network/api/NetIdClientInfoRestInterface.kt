package com.meltarix.portal.android.mail.netid.network.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * A REST interface to serve the requests against Client info endpoint.
 */
interface NetIdClientInfoRestInterface {

    /**
     * request the partner's name from back-end
     */
    @GET("{id}/info")
    fun getNetIdPartnerName(@Path("id") clientId: String): Call<ClientInfoUrlResponse>
}
