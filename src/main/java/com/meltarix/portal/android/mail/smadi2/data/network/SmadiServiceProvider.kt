/*
 * Builds the Retrofit ad service from an injected OkHttp client and a base URI.
 */
package com.meltarix.portal.android.mail.smadi2.data.network

import android.content.Context
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import okhttp3.OkHttpClient

class SmadiServiceProvider(
    private val applicationContext: Context,
    private val okHttpClient: OkHttpClient
) {

    /**
     * Throws NullPointerException when smAdi2XBaseUri is null; newBuilder gives a client that
     * shares the injected one's connection pool and dispatcher.
     */
    fun provideSmadiService(pacExposer: PacExposer): SmadiRestInterface =
        RetrofitServiceBuilder(applicationContext, pacExposer.smAdi2XBaseUri!!)
            .setOkHttpClient(okHttpClient.newBuilder().build())
            .build(Smadi2XRestInterface::class.java)
}
