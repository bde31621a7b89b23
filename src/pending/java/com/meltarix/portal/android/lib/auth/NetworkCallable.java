/*
 * Declares a single-method hook that builds a Retrofit Call from an access token.
 */
package com.meltarix.portal.android.lib.auth;

import retrofit2.Call;

public interface NetworkCallable<T> {

    Call<T> doRequest(final String accessToken);

}
