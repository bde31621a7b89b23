/*
 * Builds the Retrofit service for ExternalShareRestInterface. It copies the injected OkHttpClient,
 * adds an interceptor that puts the API-key header on every request, and uses the configured share
 * host over https as the base URL.
 */
package com.meltarix.portal.android.onlinestorage.shares.link.network

import android.content.Context
import com.meltarix.portal.android.lib.network.StandardHttpClient
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.onlinestorage.module.R
import okhttp3.OkHttpClient

class ExternalShareRestApiBuilder constructor(
  private val context: Context,
  @StandardHttpClient private val okHttpClient: OkHttpClient
) {

  private fun buildOkHttpClient(context: Context, okHttpClient: OkHttpClient): OkHttpClient {
    // newBuilder makes a separate client, so the injected client never gets this interceptor. The
    // key string is read from resources on each request.
    return okHttpClient.newBuilder().addInterceptor { chain ->
      val originRequest = chain.request()
      val request = originRequest.newBuilder()
        .header("X-UI-API-KEY", context.getString(R.string.cloud_restfs_api_key))
        .method(originRequest.method, originRequest.body)
        .build()
      chain.proceed(request)
    }.build()
  }

  internal fun buildRestInterface(): ExternalShareRestInterface {
    // Nothing is cached: each call creates a new client copy and a new service instance.
    return RetrofitServiceBuilder(context, "https://" + context.getString(R.string.cloud_share_url_host))
      .enableNullOnEmptyConverter()
      .setOkHttpClient(buildOkHttpClient(context, okHttpClient))
      .build(ExternalShareRestInterface::class.java)
  }
}
