/*
 * Collects device, app, event and payload values through chainable setters, then checks them and
 * assembles them into a MonitoringContext. Each setter stores one value in a nullable field and
 * returns the same builder. Calls can therefore come in any order, and a later call replaces an
 * earlier value. build reads every field and rejects missing or invalid ones with
 * IllegalArgumentException. It then nests the values as Device, App and Event inside a Client,
 * which the MonitoringContext wraps. Fields are not cleared by build, so the same builder can be
 * changed and built again.
 */
package com.meltarix.portal.android.onlinestorage.monitoring.context

import com.meltarix.portal.android.cocos.model.context.types.AppBrand
import org.jetbrains.annotations.Contract

/**
 * Class for creating new [MonitoringContext] objects
 */
class MonitoringContextBuilder {

    /**
     * Mandatory fields of the device class
     */
    private var deviceType: String? = null

    /**
     * Android OS version number from [android.os.Build.VERSION.SDK_INT]
     */
    private var osVersion: Int? = null

    /**
     * Device manufacturer from [android.os.Build.MANUFACTURER]
     */
    private var manufacturer: String? = null

    /**
     * Device manufacturer model from [android.os.Build.MODEL]
     * be aware that may not be unique
     */
    private var model: String? = null

    /**
     *  Mandatory fields of the app class
     */

    /**
     *  Name of the app
     */
    private var appName: String? = null

    /**
     *  Version name of our app
     */
    private var versionName: String? = null

    /**
     * Version code of our app
     */
    private var versionCode: Int? = null

    /**
     * Our language string from [java.util.Locale.getLanguage]
     */
    private var language: String? = null

    /**
     * Enum with our brands from [AppBrand]
     */
    private var appBrand: AppBrand? = null

    /**
     * Debug flag from [HostBuildConfig.isDebug]
     */
    private var isDebug: Boolean = false

    /**
     * Installation token. See documentation in [Installation.getId]
     */
    private var installationId: String? = null

    /**
     * Mandatory fields of the event class
     */

    /**
     * Date string in ISO format
     */
    private var creationTime: String? = null

    /**
     * Data body which differs between the monitoring entries
     */
    private var data: Any? = null

    /**
     * Every setter follows this pattern: apply assigns the field and yields this, so
     * setDeviceType("x").setOsVersion(30) chains on one builder. Nothing is validated here; checks
     * happen only in build.
     */
    fun setDeviceType(deviceType: String): MonitoringContextBuilder = this.apply { this.deviceType = deviceType }

    fun setOsVersion(osVersion: Int): MonitoringContextBuilder =
        this.apply { this.osVersion = osVersion }

    fun setManufacturer(manufacturer: String): MonitoringContextBuilder =
        this.apply { this.manufacturer = manufacturer }

    fun setModel(model: String): MonitoringContextBuilder = this.apply { this.model = model }

    fun setAppName(appName: String): MonitoringContextBuilder = this.apply { this.appName = appName }

    fun setVersionName(versionName: String): MonitoringContextBuilder =
        this.apply { this.versionName = versionName }

    fun setVersionCode(versionCode: Int): MonitoringContextBuilder =
        this.apply { this.versionCode = versionCode }

    fun setLanguage(language: String): MonitoringContextBuilder =
        this.apply { this.language = language }

    fun setAppBrand(appBrand: AppBrand): MonitoringContextBuilder =
        this.apply { this.appBrand = appBrand }

    /**
     * isDebug starts as false, so a builder that never calls setDebug builds with debug false
     * instead of failing.
     */
    fun setDebug(isDebug: Boolean): MonitoringContextBuilder = this.apply { this.isDebug = isDebug }

    fun setInstallationId(installationId: String): MonitoringContextBuilder =
        this.apply { this.installationId = installationId }

    fun setCreationTime(creationTime: String): MonitoringContextBuilder =
        this.apply { this.creationTime = creationTime }

    /**
     * Any non-null object is accepted and later passed unchanged as the Client payloadInfo.
     */
    fun setData(data: Any): MonitoringContextBuilder = this.apply { this.data = data }

    private fun Long?.requireNotNull(message: () -> String): Long =
        this ?: throw IllegalArgumentException(message())

    @Contract("null,_ -> fail")
    private fun String?.requireNotNullNotBlank(message: () -> String): String {
        // isNullOrBlank rejects null, empty and whitespace-only strings alike, so a value of " "
        // fails the same way as an unset field.
        if (this.isNullOrBlank()) {
            throw IllegalArgumentException(message())
        }
        return this
    }

    @Contract("null,_ -> fail; _,_ -> param1")
    private fun Int?.requireLargerThanZero(message: () -> String): Int {
        // Zero, negative and unset values raise IllegalArgumentException with the given message.
        if (this == null || this <= 0) {
            throw IllegalArgumentException(message())
        }
        return this
    }

    /**
     * Checks run top to bottom, and the first failing field throws. If both deviceType and appName
     * are unset, only "DeviceType must be set" is reported.
     */
    fun build(): MonitoringContext {
        val validDeviceType: String =
            deviceType.requireNotNullNotBlank { "DeviceType must be set" }
        // The same message covers every failing value, so setOsVersion(0) or a negative version
        // also throws "OsVersion must be set".
        val validOsVersion: Int = osVersion.requireLargerThanZero { "OsVersion must be set" }
        val validManufacturer: String =
            manufacturer.requireNotNullNotBlank { "Manufacturer must be set" }
        val validModel: String = model.requireNotNullNotBlank { "Model must be set" }

        val device = Device(
            deviceType = validDeviceType,
            osVersion = validOsVersion,
            manufacturer = validManufacturer,
            model = validModel
        )

        val validAppName: String = appName.requireNotNullNotBlank { "AppName must be set" }
        val validVersionName: String = versionName.requireNotNullNotBlank { "VersionName must be set" }
        val validVersionCode: Int = versionCode.requireLargerThanZero { "VersionCode must be set" }
        val validLanguage: String = language.requireNotNullNotBlank { "Language should not be empty" }
        // The standard requireNotNull also throws IllegalArgumentException, so callers see one
        // exception type for every rejected field.
        val validBrand: AppBrand = requireNotNull(appBrand) { "AppBrand must be set" }
        val validIsDebug: Boolean = isDebug
        val validInstallationId: String =
            installationId.requireNotNullNotBlank { "InstallationId should not be empty" }

        val app = App(
            appName = validAppName,
            versionName = validVersionName,
            versionCode = validVersionCode,
            language = validLanguage,
            appBrand = validBrand,
            debug = validIsDebug,
            installationId = validInstallationId
        )

        // creationTime is only checked for null, not for blankness or format, so any string given
        // to setCreationTime is accepted as it is.
        val validCreationTime: String = requireNotNull(creationTime) { "Creation time must be set" }
        val event = Event(
            creationTime = validCreationTime
        )

        // data is checked last, after Device, App and Event already exist, yet a missing payload
        // still fails the whole build.
        val validData: Any = requireNotNull(data) { "Data must be set" }
        val client = Client(
            device = device,
            app = app,
            event = event,
            payloadInfo = validData
        )

        return MonitoringContext(client = client)
    }
}
