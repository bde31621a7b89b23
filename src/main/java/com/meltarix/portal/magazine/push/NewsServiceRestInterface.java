/*
 * Retrofit endpoints that subscribe or unsubscribe an app install for a news subscription type,
 * sending the credential in the Authorization header and both ids as query parameters.
 */
package com.meltarix.portal.magazine.push;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NewsServiceRestInterface {

	/**
	 * Both calls return the raw response body, leaving any parsing to the caller.
	 */
	@Headers({"Accept: application/json", "Accept-Charset: utf-8"})
	@POST("subscribe")
	Call<ResponseBody> subscribeForNews(
			@Header("Authorization") String basicAuth,
			@Query("appInstallId") String appInstallId,
			@Query("subscriptionType") String subscriptionType);

	@Headers({"Accept: application/json", "Accept-Charset: utf-8"})
	@POST("unsubscribe")
	Call<ResponseBody> unsubscribeFromNews(
			@Header("Authorization") String basicAuth,
			@Query("appInstallId") String appInstallId,
			@Query("subscriptionType") String subscriptionType);

}
