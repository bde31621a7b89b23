/*
 * Fluent builder that produces Retrofit service proxies and fills in defaults at build time.
 * Setters return the builder and may be called in any order before build(). RequestsInterceptor is
 * always first in the interceptor list, and added interceptors follow in call order. Interceptors
 * are applied only when build() creates its own OkHttpClient; a client passed to setOkHttpClient
 * is used as given.
 */
package com.meltarix.portal.android.lib.retrofit

import android.content.Context

import com.meltarix.portal.android.lib.json.SafeObjectMapper
import com.meltarix.portal.android.lib.rest.RequestsInterceptor
import retrofit2.converter.jackson.JacksonConverterFactory
import com.meltarix.portal.android.lib.retrofit.converter.converter.NullOnEmptyConverterFactory

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit

import timber.log.Timber

class RetrofitServiceBuilder (context : Context, baseUrl : String){

    private var okHttpClient : OkHttpClient? = null
    private var jacksonConverterFactory : JacksonConverterFactory? = null
    private var nullOnEmptyConverterFactory : NullOnEmptyConverterFactory? = null
    private val interceptorList: MutableList<Interceptor> = arrayListOf()
    /**
     * Retrofit requires a base URL ending in a slash, so "api/v1" becomes "api/v1/" and "api/v1/"
     * is kept.
     */
    private val baseUrl: String = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"

    init {
        interceptorList.add(
            RequestsInterceptor(context)
        )
    }

    fun setJacksonConverterFactory(jacksonConverterFactory: JacksonConverterFactory?) = apply {
        this.jacksonConverterFactory = jacksonConverterFactory
    }

    fun enableNullOnEmptyConverter() = apply {
        this.nullOnEmptyConverterFactory = NullOnEmptyConverterFactory()
    }

    fun setOkHttpClient(okHttpClient: OkHttpClient?) = apply {
        this.okHttpClient = okHttpClient
    }

    fun addInterceptor(interceptor: Interceptor) = apply {
        interceptorList.add(interceptor)
    }

    fun <T> build(service: Class<T>): T {
        if (okHttpClient == null) {
            val builder = OkHttpClient.Builder()
            interceptorList.forEach {
                builder.addInterceptor(it)
            }
            // The created client is stored, so later build() calls on this builder reuse it and
            // ignore interceptors added afterwards.
            okHttpClient = builder.build()
            Timber.w("Missing OkHttpClient, creating new instance. Please use setOkHttpClient()!")
        }
        if (jacksonConverterFactory == null) {
            jacksonConverterFactory = JacksonConverterFactory.create(SafeObjectMapper())
        }
        val builder = Retrofit.Builder()
            builder.client(okHttpClient)
            .baseUrl(baseUrl)
        // Registered before Jackson so it is consulted first, because Retrofit tries converter
        // factories in registration order.
        nullOnEmptyConverterFactory?.let {
            builder.addConverterFactory(it)
        }
        builder.addConverterFactory(jacksonConverterFactory)
        return builder.build().create(service)
    }
}
