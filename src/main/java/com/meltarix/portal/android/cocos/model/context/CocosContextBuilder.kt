package com.meltarix.portal.android.cocos.model.context

import com.meltarix.portal.android.cocos.model.context.types.AppBrand

class CocosContextBuilder {
    private val customAppProps = mutableMapOf<String, Any>()
    private val generalProperties = mutableMapOf<String, Any>()
    private val deviceProperties = mutableMapOf<String, Any>()
    private val accountList = mutableListOf<Account>()
    private var appName: String? = null
    private var versionName: String? = null
    private var versionNameInt: Int? = null
    private var versionCode: Int? = null
    private var language: String? = null
    private var country: String? = null
    private var appBrand: AppBrand? = null
    private var deviceType: String? = null
    private var isDebug = false
    private var osVersion: Int? = null
    private var manufacturer: String? = null
    private var model: String? = null

    /**
     * Sets name of the application.
     * Required
     */
    fun setAppName(appName: String) = apply {
        this.appName = appName
    }

    /**
     * Sets versionName of the application.
     * Required
     */
    fun setVersionName(versionName: String) = apply {
        this.versionName = versionName
        // Derived here rather than in build(), so it always tracks the last version name set.
        versionNameInt = computeVersionNameInt(versionName)
    }

    /**
     * Sets brand of the application.
     * Required, should be an instance of AppBrand class.
     * This is to identify the app brand.
     * see com.meltarix.portal.android.cocos.model.context.types.AppBrand
     */
    fun setAppBrand(appBrand: AppBrand) = apply {
        this.appBrand = appBrand
    }

    /**
     * Sets Code of the application.
     * Required
     */
    fun setVersionCode(versionCode: Int) = apply {
        this.versionCode = versionCode
    }

    /**
     * Sets App language.
     * Required.
     */
    fun setLanguage(language: String) = apply {
        this.language = language
    }

    /**
     * Sets Country of the user.
     */
    fun setCountry(country: String) = apply {
        this.country = country
    }

    /**
     * If the app is in debug mode; set to true; otherwise to false
     * By default it is false.
     */
    fun setDebug(isDebug: Boolean) = apply {
        this.isDebug = isDebug
    }

    /**
     * Puts arbitrary properties of the app with a key and a value.
     */
    fun putAppProperty(key: String, value: Any) = apply {
        // A repeated key replaces the earlier value.
        customAppProps[key] = value
    }

    /**
     * Sets Device type.
     * Required
     */
    fun setDeviceType(deviceType: String) = apply {
        this.deviceType = deviceType
    }

    /**
     * Sets OsVersion of the user.
     * Required
     */
    fun setOsVersion(osVersion: Int) = apply {
        this.osVersion = osVersion
    }

    /**
     * Sets Manufacturer of the device.
     * Required
     */
    fun setManufacturer(manufacturer: String) = apply {
        this.manufacturer = manufacturer
    }

    /**
     * Sets App Model.
     * Required
     */
    fun setModel(model: String) = apply {
        this.model = model
    }

    /**
     * Adds the account.
     */
    fun addAccount(account: Account) = apply {
        // Duplicates are kept and each is counted in numberOfAccounts.
        accountList.add(account)
    }

    /**
     * Puts properties of the caller app, which are general context
     * and not necessarily related to the device or app itself.
     */
    fun putGeneralProperty(key: String, value: Any) = apply {
        generalProperties[key] = value
    }

    /**
     * Puts properties of the device on which the caller app is run.
     */
    fun putDeviceProperty(key: String, value: Any) = apply {
        deviceProperties[key] = value
    }

    /**
     * Builds the CocosContext from provided properties,
     * properties must be set up before to fulfill any runtime requirements.
     * @return the built [CocosContext]
     * @throws IllegalArgumentException if a required property is missing or invalid
     */
    fun build(): CocosContext {
        val appNameNotnull = appName.requireNotNullNotBlank { "AppName must be set" }
        val versionNameNotNull = versionName.requireNotNullNotBlank { "VersionName must be set" }
        val versionNameIntNotNull =
            versionNameInt.requireNotNull { "VersionNameInt must be set" }
        // Rejects zero and negative codes, and a code never set, with the message.
        val versionCodeNotNull = versionCode.requireLargerThanZero { "VersionCode must be set" }
        val languageNotNull = language.requireNotNullNotBlank { "Language should not be empty" }
        // Country is optional and passes through as null when unset.
        val countryNotNull = country
        val appBrandNotNull = appBrand.requireNotNull { "AppBrand must be set" }

        // The app, device and context hold copies of the builder's maps and account list, so further put
        // or add calls after build() are not seen by the built context.
        val app = App(
            name = appNameNotnull,
            versionName = versionNameNotNull,
            versionNameInt = versionNameIntNotNull,
            versionCode = versionCodeNotNull,
            language = languageNotNull,
            country = countryNotNull,
            brand = appBrandNotNull,
            isDebug = isDebug,
            accountsCount = accountList.size,
            properties = customAppProps.toMutableMap()
        )

        // Device requirements are checked only after the app ones, so an app error is reported
        // first when both are missing.
        val device = Device(
            deviceType = deviceType.requireNotNullNotBlank { "DeviceType must be set" },
            osVersion = osVersion.requireLargerThanZero { "OsVersion must be set" },
            manufacturer = manufacturer.requireNotNullNotBlank { "Manufacturer must be set" },
            model = model.requireNotNullNotBlank { "Model must be set" },
            properties = deviceProperties.toMutableMap()
        )

        val client = Client(device = device, app = app, accounts = accountList.toMutableList())
        return CocosContext(client = client, properties = generalProperties.toMutableMap())
    }

    /**
     * @return T if value is not null, throws IllegalArgumentException otherwise
     */
    private fun <T> T?.requireNotNull(message: () -> String): T {
        return this ?: throw IllegalArgumentException(message())
    }

    private fun String?.requireNotNullNotBlank(message: () -> String): String {
        // Blank strings, such as whitespace only, are rejected the same as null.
        return if (this != null && this.isNotBlank()) {
            this
        } else {
            throw IllegalArgumentException(message())
        }
    }

    // A value that is unset or not positive is reported with the message
    private fun Int?.requireLargerThanZero(message: () -> String): Int {
        return when {
            this == null || this <= 0 -> {
                throw IllegalArgumentException(message())
            }
            else -> {
                this
            }
        }

    }

    private fun computeVersionNameInt(versionName: String): Int {
        // Returned when the version name has more than three dot-separated parts or a part is not
        // an integer; -1 is not null, so build() never rejects it.
        var versionNameInt = -1
        return try {
            // Drops any suffix after the first hyphen, so "7.12.3-beta" is read as "7.12.3".
            val appVersion = versionName.splitToSequence("-").first()
            val appVersionArray = appVersion.split(".")
            when (appVersionArray.size) {
                // Each part is weighted so that later parts cannot overflow into earlier ones when
                // below 100 (the patch part), or below 100 for the minor part: "7.12.3" gives
                // 700000 + 12000 + 30 = 712030.
                3 ->
                    appVersionArray[0].toInt() * 100000 + appVersionArray[1].toInt() * 1000 + appVersionArray[2].toInt() * 10
                // A two-part name ends in zero, so "7.12" gives 712000, the same as "7.12.0".
                2 -> appVersionArray[0].toInt() * 100000 + appVersionArray[1].toInt() * 1000
                1 -> appVersionArray[0].toInt() * 100000
                else -> versionNameInt
            }
        } catch (e: Exception) {
            versionNameInt
        }
    }
}
