/*
 * Builds the AppMon monitoring client for the app. It collects brand, device and Android version
 * data into an ordered global context map. It pairs the map with a base URL from string resources
 * and fixed stream names, then hands both to AppMon.Builder along with the basic OkHttp client.
 */
package com.meltarix.portal.injection.modules

import android.content.Context
import android.os.Build

import com.meltarix.portal.android.lib.appmon.AppMon
import com.meltarix.portal.android.lib.appmon.AppMonConfiguration
import com.meltarix.portal.android.lib.brand.Brand
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.lib.network.BasicHttpClient
import com.meltarix.portal.android.mail.authentication.R

import dagger.Module
import dagger.Provides

import java.net.URI
import java.util.LinkedHashMap

import javax.inject.Named

import okhttp3.OkHttpClient

@Module
class AppMonModule {

    @Provides
    fun provideAppMon(
        @Named(APPLICATION_CONTEXT) context: Context,
        @BasicHttpClient okHttpClient: OkHttpClient
    ): AppMon {
        // The brand is derived from the package name, so each branded build reports its own app
        // brand without extra configuration.
        val brand = BrandHelper.detectBrand(context.packageName)
        val appBrand = Brand.getAppBrandName(brand)
        val device = Build.DEVICE
        val manufacturer = Build.MANUFACTURER
        val androidSdk = Build.VERSION.SDK_INT
        val androidVersion = Build.VERSION.RELEASE
        // LinkedHashMap keeps these keys in insertion order. The SDK level is stored as text
        // because the map holds only strings.
        val globalContext: MutableMap<String, String> = LinkedHashMap()
        globalContext["appbrand"] = appBrand
        globalContext["appversion"] = "9.21.1"
        globalContext["device"] = device
        globalContext["devicemanufacturer"] = manufacturer
        globalContext["androidsdk"] = androidSdk.toString()
        globalContext["androidversion"] = androidVersion
        globalContext["debug"] = "false"
        globalContext["app"] = "mail"

        val appMonConfiguration = AppMonConfiguration(
            URI.create(context.getString(R.string.appmon_base_url)),
            "app-events",
            "app-errors",
            "app-performance",
            "appmon-mail",
            globalContext
        )

        return AppMon.Builder().build(context, appMonConfiguration, okHttpClient)
    }
}
