/*
 * Builds Retrofit service proxies that share one OkHttpClient and decode JSON bodies through the
 * injected kotlinx Json instance.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.network

import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

internal class RetrofitServiceFactory(private val json: Json, private val okHttpClient: OkHttpClient) {

    /**
     * Each call builds a fresh Retrofit instance; a baseUrl that has a path must end in a slash or
     * Retrofit rejects it.
     */
    fun <T> create(
        baseUrl: String,
        serviceType: Class<T>
    ): T {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(serviceType)
    }
}
