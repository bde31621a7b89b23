/*
 * A Dagger module that provides the permission-center network stack. The standard OkHttpClient is
 * extended with the mobile-service interceptor and exposed under the PermissionCenterHttpClient
 * qualifier. providePortalPermissionApi then uses that client to build a Retrofit implementation
 * of PortalPermissionApi.
 */
package com.meltarix.portal.android.permissioncenter.di

import com.meltarix.portal.android.lib.network.StandardHttpClient
import com.meltarix.portal.android.lib.retrofit.interceptor.MobileService
import com.meltarix.portal.android.lib.retrofit.interceptor.MobileServiceInterceptor
import com.meltarix.portal.android.permissioncenter.remote.api.PortalPermissionApi

import dagger.Module
import dagger.Provides

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@OptIn(ExperimentalSerializationApi::class)
@Module
object PermissionCenterModule {

    /**
     * newBuilder derives a new client from the standard one, leaving the standard client itself
     * without this interceptor.
     */
    @Provides
    @PermissionCenterHttpClient
    @JvmStatic
    fun providePermissionCenterHttpClient(
        @StandardHttpClient okHttpClient: OkHttpClient,
        mobileServiceInterceptor: MobileServiceInterceptor,
    ): OkHttpClient =
        okHttpClient.newBuilder().addInterceptor(mobileServiceInterceptor).build()

    @Provides
    fun providePortalPermissionApi(
        @PermissionCenterHttpClient okHttpClient: OkHttpClient,
    ): PortalPermissionApi {
        // Unknown keys are ignored, so extra fields in server responses do not make decoding fail.
        val json = Json {
            ignoreUnknownKeys = true
        }
        // Trailing slashes are trimmed and exactly one is added back, because Retrofit requires a
        // base URL that ends in a slash. For example, a path ending "api//" becomes "api/".
        val baseUrl = MobileService.PORTAL_PERMISSIONS.url.toString().trimEnd('/') + "/"
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(PortalPermissionApi::class.java)
    }
}
