/*
 * Declares a Retrofit GET on the emailaddresses path, relative to the client's base URL. It asks
 * only for ACTIVE addresses and sends the caller's Authorization header value.
 */
package com.meltarix.portal.android.onlinestorage.account.info;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;

public interface MailAccountInfoRestInterface {

    String MAIL_ADDRESSES_LIST_JSON = "application/vnd.ui.trinity.mailaddress.list-v5+json";

    @Headers({
            "Accept: " + MAIL_ADDRESSES_LIST_JSON,
            "Accept-Charset: utf-8"
    })
    @GET("emailaddresses?absoluteURI=false&q.state.in=ACTIVE")
    Call<ServerSideIdentitiesResponse> getServerSideIdentities(@Header("Authorization") String accessToken);
}
