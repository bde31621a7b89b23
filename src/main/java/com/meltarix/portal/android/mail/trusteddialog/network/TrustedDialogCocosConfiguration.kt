/*
 * Supplies the Cocos endpoint, the bundle id and a request context that describes the app, device,
 * locale and package. Each read of cocosContext refills the shared contextBuilder with fixed app
 * values, Build fields, the default locale and the bucket, then builds it. The brand is set to
 * UNKNOWN first and replaced only when packageInfo is present. The version code falls back to 0
 * when there is no packageInfo.
 */
package com.meltarix.portal.android.mail.trusteddialog.network

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.meltarix.portal.android.cocos.CocosConfiguration
import com.meltarix.portal.android.cocos.model.context.CocosContext
import com.meltarix.portal.android.cocos.model.context.CocosContextBuilder
import com.meltarix.portal.android.cocos.model.context.types.AppBrand
import com.meltarix.portal.android.lib.brand.Brand
import com.meltarix.portal.android.lib.brand.BrandHelper
import java.util.Locale
import java.util.MissingResourceException
import timber.log.Timber

@Suppress("TooManyFunctions")
class TrustedDialogCocosConfiguration(
    private val endpointUrl: String,
    private val bundleId: String,
    private val deviceClass: String,
    private val packageInfo: PackageInfo?,
    private val bucket: Float,
    private val contextBuilder: CocosContextBuilder
) : CocosConfiguration {

    /**
     * The same contextBuilder is mutated on every read, so each call overwrites the earlier values
     * before building.
     */
    override val cocosContext: CocosContext
        get() = getPreFilledBuilder().build()

    override val cocosEndpointUrl get() = endpointUrl

    override val cocosBundleId get() = bundleId

    /**
     * The Builder pre-filled with app, device and package values.
     *
     * @return the builder.
     */
    private fun getPreFilledBuilder(): CocosContextBuilder = contextBuilder.apply {
        // If you have other app-specific parts, extend here.
        setAppName(TRUSTED_DIALOG_APP_NAME)
        setDebug(false)
        setDeviceType(deviceClass)
        setAppBrand(AppBrand.UNKNOWN)
        setLanguage(Locale.getDefault().language)
        setCountry(getISO3166Alpha3CountryCode())
        setManufacturer(Build.MANUFACTURER)
        setModel(Build.MODEL)
        setOsVersion(Build.VERSION.SDK_INT)
        setVersionName("7.53.1")
        setVersionCode(provideVersionCode())
        putGeneralProperty(BUCKET_PROPERTY_NAME, bucket)

        // This runs after setAppBrand(UNKNOWN), so a detected brand replaces it. With a null
        // packageInfo the brand stays UNKNOWN.
        packageInfo?.let {
            setAppBrand(getAppBrand(BrandHelper.detectBrand(it.packageName)))
        }
    }

    /**
     * isO3Country throws MissingResourceException when the locale has no three-letter country
     * code. In that case an empty string is sent as the country.
     */
    private fun getISO3166Alpha3CountryCode() = try {
        Locale.getDefault().isO3Country
    } catch (e: MissingResourceException) {
        ""
    }

    /**
     * Maps BrandHelper's integer brand to AppBrand. Any value other than the four listed brands
     * gives UNKNOWN.
     */
    private fun getAppBrand(brand: Int): AppBrand {
        return when (brand) {
            Brand.GMX -> AppBrand.GMX
            Brand.WEB_DE -> AppBrand.WEBDE
            Brand.MAIL_COM -> AppBrand.MAILCOM
            Brand.ONE_AND_ONE -> AppBrand.EUE
            else -> AppBrand.UNKNOWN
        }
    }

    /**
     * Returns packageInfo's versionCode, or 0 when packageInfo is null or NameNotFoundException is
     * caught.
     */
    private fun provideVersionCode(): Int {
        return try {
            packageInfo?.versionCode ?: 0
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e, "didn't find the package")
            0
        }
    }

    companion object {
        private const val BUCKET_PROPERTY_NAME = "bucket"
        private const val TRUSTED_DIALOG_APP_NAME = "mail"
    }
}
