/*
 * Retrofit call that fetches PGP settings with a fixed absoluteURI=false query, asking for the
 * pgpsetting list media type and passing the Authorization value unchanged.
 */
package com.meltarix.portal.network.interfaces;

import com.meltarix.android.pgp.trinity.rest.data.PGPSettings;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;

public interface MailRetrofitPGPRestInterface {

    @Headers("Accept: application/vnd.ui.trinity.pgpsetting.list+json")
    @GET("settings?absoluteURI=false")
    Call<PGPSettings> getPGPSettings(@Header("Authorization") String authorization);
}
