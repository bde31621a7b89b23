package com.meltarix.portal.android.lib.requestflow;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Request flow implementations using Retrofit responses.
 */
public abstract class RetrofitRequestFlow<T> extends RequestFlow<Response<T>> {

    /**
     * @param loginSession        the login session
     * @param accessTokenProvider the backing implementation of an access token provider
     */
    public RetrofitRequestFlow(final LoginSession loginSession, final AccessTokenProvider accessTokenProvider) {
        super(loginSession, accessTokenProvider);
    }

    /**
     * @param baseUrl the base url for this request
     * @return the call
     */
    public abstract Call<T> request(final String baseUrl);

    @Override
    public Response<T> doRequest(final String baseUrl) throws IOException {
        // Runs the call synchronously on the calling thread. Network failures surface as
        // IOException, while HTTP error codes still return a Response, whose code is read by
        // getStatusCode.
        return request(baseUrl).execute();
    }

    @Override
    public int getStatusCode(Response<T> result) {
        return result.code();
    }
}
