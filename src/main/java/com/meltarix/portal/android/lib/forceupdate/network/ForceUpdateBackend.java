/*
 * Retrofit interface that sends a GET to the path the caller passes and parses the body as a list
 * of force-update rules.
 */
package com.meltarix.portal.android.lib.forceupdate.network;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ForceUpdateBackend {

    @GET("{forceUpdate}")
    Call<List<ForceUpdateResponse>> getForceUpdate(@Path("forceUpdate") String forceUpdate);

}
