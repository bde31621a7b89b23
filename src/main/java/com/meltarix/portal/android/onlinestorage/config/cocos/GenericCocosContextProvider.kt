/*
 * Builds a CocosContextBuilder pre-filled with locale, device, build and version details, and
 * leaves account conversion to subclasses. getPreFilledBuilder first sets these fixed and
 * environment-derived fields and the stored bucket property. It then replaces the brand only when
 * packageInfo is non-null, and appends one account per entry of accounts through the abstract
 * getCocosAccount. The builder is returned unbuilt, so callers can still change it before
 * building.
 */
package com.meltarix.portal.android.onlinestorage.config.cocos

import android.content.pm.PackageInfo
import android.os.Build

import com.meltarix.portal.android.cocos.model.context.Account
import com.meltarix.portal.android.cocos.model.context.CocosContextBuilder
import com.meltarix.portal.android.cocos.model.context.types.AppBrand
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences
import com.meltarix.portal.android.onlinestorage.modules.HostBuildConfig
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation

import java.util.Locale
import java.util.MissingResourceException

private const val COCOS_BUCKET_KEY = "bucket"

abstract class GenericCocosContextProvider<T>(
    private val deviceClass: String,
    private val accounts: Array<T>,
    private val packageInfo: PackageInfo?,
    private val packageInformation: PackageInformation,
    private val appSettingsPreferences: AppSettingsPreferences
) {

    fun getPreFilledBuilder(): CocosContextBuilder {
        val builder = CocosContextBuilder()
        // Joins the default locale's language and country with an underscore, e.g. en and US give
        // "en_US"; a locale without a country gives "en_".
        val language = Locale.getDefault().language + "_" + Locale.getDefault().country
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL

        builder.apply {
            setAppName("file")
            setDebug(HostBuildConfig.isDebug())
            setDeviceType(deviceClass)
            // UNKNOWN stays only when packageInfo is null; otherwise the block below overwrites it
            // with the detected brand.
            setAppBrand(AppBrand.UNKNOWN)
            setLanguage(language)
            setCountry(getISO3166Alpha3CountryCode())
            setManufacturer(manufacturer)
            setModel(model)
            setOsVersion(Build.VERSION.SDK_INT)
            setVersionName("8.6.0")
            setVersionCode(packageInformation.versionCode)
            putGeneralProperty(COCOS_BUCKET_KEY, appSettingsPreferences.getCocosBucket())
        }

        packageInfo?.let {
            builder.setAppBrand(getAppBrand(BrandHelper.detectBrand(packageInfo.packageName)))
        }

        // Accounts are added in array order; an empty array adds none.
        for (account in accounts) {
            builder.addAccount(getCocosAccount(account))
        }
        return builder
    }

    abstract fun getCocosAccount(account: T): Account

    /**
     * Maps the integer returned by BrandHelper.detectBrand to an AppBrand; any code other than 0
     * to 3 gives UNKNOWN.
     */
    private fun getAppBrand(brand: Int) = when (brand) {
        1 -> AppBrand.WEBDE
        3 -> AppBrand.EUE
        0 -> AppBrand.GMX
        2 -> AppBrand.MAILCOM
        else -> AppBrand.UNKNOWN
    }

    /**
     * isO3Country throws MissingResourceException when the locale's country has no three-letter
     * code, and that case yields an empty string; e.g. US gives "USA".
     */
    private fun getISO3166Alpha3CountryCode(): String {
        return try {
            Locale.getDefault().isO3Country
        } catch (exception: MissingResourceException) {
            ""
        }
    }
}
