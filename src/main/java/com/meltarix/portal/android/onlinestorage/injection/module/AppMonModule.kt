/*
 * Builds the app-monitoring client for Dagger injection. It gathers fixed app, device and OS
 * properties into a map and hands them to AppMon's builder. The builder also gets a URL from
 * resources, fixed bucket and database names, and the injected standard HTTP client.
 */
package com.meltarix.portal.android.onlinestorage.injection.module

import android.content.Context
import android.os.Build

import com.meltarix.portal.android.lib.appmon.AppMon
import com.meltarix.portal.android.lib.appmon.AppMonConfiguration
import com.meltarix.portal.android.lib.brand.Brand
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.network.StandardHttpClient
import com.meltarix.portal.android.onlinestorage.module.R

import dagger.Module
import dagger.Provides

import java.net.URI

import okhttp3.OkHttpClient

@Module
class AppMonModule {

    /**
     * Has no scope annotation, so Dagger calls it on each injection request and builds a new
     * AppMon each time.
     */
    @Provides
    fun configureAppMon(context: Context, hostApi: HostApi, @StandardHttpClient okHttpClient: OkHttpClient): AppMon {
        // Version and debug values are fixed strings. "app" becomes cloud-module when the host
        // reports all-in-one, otherwise cloud-sa.
        val commonData = mapOf(
            "appbrand" to Brand.getAppBrandName(BrandHelper.detectBrand(context.packageName)),
            "appversion" to "9.10.0",
            "device" to Build.DEVICE,
            "devicemanufacturer" to Build.MANUFACTURER,
            "androidsdk" to Build.VERSION.SDK_INT.toString(),
            "androidversion" to Build.VERSION.RELEASE,
            "debug" to "false",
            "app" to ((if (hostApi.isAllInOne()) "cloud-module" else "cloud-sa")),
        )

        // URI.create throws IllegalArgumentException if the string resource does not parse as a
        // URI.
        return AppMon.Builder().build(
            context = context,
            appMonConfiguration = AppMonConfiguration(
                appMonUrl = URI.create(context.getString(R.string.cloud_appmon_base_url)),
                eventBucketName = "cloud-events",
                errorBucketName = "cloud-errors",
                measurementBucketName = "cloud-performance",
                appMonDatabaseName = "appmon-cloud",
                generalProperties = commonData,
            ),
            okHttpClient = okHttpClient,
        )
    }
}
