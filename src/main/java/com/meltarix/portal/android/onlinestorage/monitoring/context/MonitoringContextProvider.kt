package com.meltarix.portal.android.onlinestorage.monitoring.context

import android.os.Build
import com.meltarix.portal.android.cocos.model.context.types.AppBrand
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.DateFormatUtils
import com.meltarix.portal.android.onlinestorage.modules.HostBuildConfig
import com.meltarix.portal.android.onlinestorage.monitoring.Installation
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import java.util.Locale

/**
 * Object for managing [MonitoringContextBuilder]
 */
class MonitoringContextProvider(
    private val packageInformation: PackageInformation,
    private val installation: Installation
) {
    private companion object {
        @Deprecated("For storing in monitoring backend we need to translate between product flavor and predefined string")
        const val APP_NAME_AIO = "allinone"

        @Deprecated("For storing in monitoring backend we need to translate between product flavor and predefined string")
        const val APP_NAME_FILE = "file"
    }

    /**
     * Evaluated once per provider, on the first getContextBuilder call, and then kept for the life
     * of this instance.
     */
    private val appName: String by lazy {
        if (ComponentProvider.getApplicationComponent().hostApi.isAllInOne) {
            APP_NAME_AIO
        } else {
            APP_NAME_FILE
        }
    }

    /**
     * Create a [MonitoringContextBuilder] with filled device/app and event class
     * @param deviceClass device class string stored in the backend
     * @param data is the entry body object of the context
     */
    fun getContextBuilder(deviceClass: String, data: Any): MonitoringContextBuilder {
        val contextBuilder = MonitoringContextBuilder()
        contextBuilder.setDeviceType(deviceClass)
        contextBuilder.setOsVersion(Build.VERSION.SDK_INT)
        contextBuilder.setManufacturer(Build.MANUFACTURER)
        contextBuilder.setModel(Build.MODEL)
        contextBuilder.setAppName(appName)
        // Stored as a fixed literal rather than read from packageInformation, unlike the version
        // code on the next line.
        contextBuilder.setVersionName("6.79.3")
        contextBuilder.setVersionCode(packageInformation.versionCode)
        contextBuilder.setLanguage(Locale.getDefault().language)
        // Default for when packageInfo is null. It is replaced below once the package name can be
        // resolved to a brand.
        contextBuilder.setAppBrand(AppBrand.UNKNOWN)
        contextBuilder.setDebug(HostBuildConfig.isDebug())
        contextBuilder.setInstallationId(installation.getId())
        // Uses the time the builder is created, not the time build() runs, so a builder kept
        // around reports its creation moment.
        contextBuilder.setCreationTime(DateFormatUtils.formatToIsoString(System.currentTimeMillis()))
        contextBuilder.setData(data)

        // Skipped when packageInfo is null, which leaves AppBrand.UNKNOWN. build() still succeeds
        // because UNKNOWN is non-null.
        packageInformation.packageInfo?.let {
            val brand = BrandHelper.detectBrand(it.packageName)
            contextBuilder.setAppBrand(getAppBrand(brand))
        }
        return contextBuilder
    }

    /**
     * Util function for mapping from [BrandHelper] to [AppBrand]
     * library brand class to backend brand class. Should be in theory 1:1 mapping
     * @param brand brand value from [BrandHelper.detectBrand]
     * @return app brand
     */
    private fun getAppBrand(brand: Int): AppBrand {
        // Any value outside 0..3, for example -1, falls back to AppBrand.UNKNOWN instead of
        // failing.
        return when (brand) {
            0 -> AppBrand.GMX
            1 -> AppBrand.WEBDE
            2 -> AppBrand.MAILCOM
            3 -> AppBrand.EUE
            else -> AppBrand.UNKNOWN
        }
    }
}
