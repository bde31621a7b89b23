/*
 * Builds the CoCoS request context for the mail app from device and locale fields, the install's
 * bucket value, the app brand, and one entry per account with its settings and feature flags.
 * CocosConfigConfiguration reads preFilledBuilder whenever it needs a context. Each read creates a
 * new builder and queries the accounts, the preferences and CocosBucketProvider, which writes a
 * bucket value on first use. Private helpers map brand strings and brand ids to enum values and
 * assemble the per-account settings.
 */
package com.meltarix.portal.cocosconfig

import android.content.pm.PackageInfo
import android.os.Build

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.cocos.model.context.AccountBuilder
import com.meltarix.portal.android.cocos.model.context.CocosContextBuilder
import com.meltarix.portal.android.cocos.model.context.types.AccountBrand
import com.meltarix.portal.android.cocos.model.context.types.AppBrand
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.helper.VersionCodeProvider

import java.util.Locale
import java.util.MissingResourceException

class MailCocosConfigProvider(
        private val deviceClass: String,
        private val isPayCustomer: Boolean,
        private val accounts: Array<Account>,
        private val packageInfo: PackageInfo?,
        private val versionCodeProvider: VersionCodeProvider,
        private val preferences: Preferences,
        private val cocosBucketProvider: CocosBucketProvider
) {
    /**
     * Returns a builder, not a context, so callers can add more before build(); nothing is cached,
     * so each read repeats every lookup.
     */
    val preFilledBuilder: CocosContextBuilder
        get() {
            val builder = CocosContextBuilder()
            builder.setAppName("mail")
            builder.setDebug(false)
            builder.setDeviceType(deviceClass)
            // UNKNOWN is the fallback, replaced below only when package info is present.
            builder.setAppBrand(AppBrand.UNKNOWN)
            builder.setLanguage(Locale.getDefault().language)
            // May be empty when the locale has no three-letter country code.
            builder.setCountry(getISO3166Alpha3CountryCode())
            builder.setManufacturer(Build.MANUFACTURER)
            builder.setModel(Build.MODEL)
            builder.setOsVersion(Build.VERSION.SDK_INT)
            builder.setVersionName("9.21.1")
            builder.setVersionCode(versionCodeProvider.provideVersionCode())
            // Reading bucket stores a new random value the first time, so the first context build
            // also writes shared preferences.
            builder.putGeneralProperty(COCOS_BUCKET_KEY, cocosBucketProvider.bucket)
            if (packageInfo != null) {
                builder.setAppBrand(getAppBrand(BrandHelper.detectBrand(packageInfo.packageName)))
            }
            // An empty accounts array yields a context with no accounts and with all app-level
            // fields still set.
            accounts.forEach { mailAccount ->
                val accountBuilder = AccountBuilder()
                accountBuilder.setBrand(getAccountBrand(mailAccount))
                accountBuilder.setIsPaymail(isPayCustomer)
                accountBuilder.putProperty(PROPERTY_NAME_SETTINGS, getSettings(mailAccount))
                accountBuilder.putProperty("orderCategoryEnabled", mailAccount.isOrdersCategoryActive)
                accountBuilder.putProperty("newsletterCategoryEnabled", mailAccount.isSmartInboxNewsletterActive)
                accountBuilder.putProperty("tntEnabled", mailAccount.isTrackAndTraceActive)
                val countryCodeIso = mailAccount.getCountryCodeIso()
                accountBuilder.putProperty(PROPERTY_NAME_COUNTRY, countryCodeIso)
                val mailStorageFullPercentageFormatted = mailAccount.mailaccountQuota.mailStorageFullPercentageFormatted
                // A missing storage percentage is sent as 0f, so missing data and an empty mailbox
                // look the same in the context.
                accountBuilder.putProperty(PROPERTY_NAME_MAIL_STORAGE, mailStorageFullPercentageFormatted ?: 0f)
                accountBuilder.putProperty("socialMediaCategoryEnabled", mailAccount.isSocialMediaCategoryActive)
                accountBuilder.putProperty("oneInboxEnabled", mailAccount.isOneInboxActive)
                accountBuilder.putProperty("oneInboxChosen", mailAccount.isOneInboxChosen())
                accountBuilder.putProperty("durationSinceUserToggledOneInbox", mailAccount.getDurationSinceUserToggledOneInbox())
                val testgroupString = mailAccount.getTestgroupString()
                accountBuilder.putProperty("testgroups", testgroupString)
                accountBuilder.putProperty("spamProtectionMode", mailAccount.getSpamSettingMode().name)
                // The !! throws a NullPointerException if the account builder returns null, which
                // aborts the whole context build.
                builder.addAccount(accountBuilder.build()!!)
            }
            return builder
        }

    @Suppress("TooGenericExceptionCaught")
    private fun getISO3166Alpha3CountryCode(): String {
        return try {
            Locale.getDefault().isO3Country
        } catch (missingResourceException: MissingResourceException) {
            ""
        }
    }

    /**
     * Maps the account's brand string to AccountBrand by exact match; any other value, including a
     * different case such as GMXDE, gives UNKNOWN.
     */
    private fun getAccountBrand(currentAccount: Account): AccountBrand {
        val brand: AccountBrand
        brand = when (currentAccount.getEuebrand()) {
            "gmxde" -> AccountBrand.GMXNET
            "gmxcom" -> AccountBrand.GMXCOM
            "webde" -> AccountBrand.WEBDE
            "mailcom" -> AccountBrand.MAILCOM
            "eue" -> AccountBrand.EUE
            else -> AccountBrand.UNKNOWN
        }
        return brand
    }

    // Maps the brand id returned by BrandHelper.detectBrand
    private fun getAppBrand(brand: Int): AppBrand {
        val appBrand: AppBrand
        // Example: an id of 1 gives WEBDE, and any id outside 0 to 3 gives UNKNOWN.
        appBrand = when (brand) {
            0 -> AppBrand.GMX
            1 -> AppBrand.WEBDE
            2 -> AppBrand.MAILCOM
            3 -> AppBrand.EUE
            else -> AppBrand.UNKNOWN
        }
        return appBrand
    }

    /**
     * defaultAccount is true only when a default account is set and its id matches this account's
     * id. The CalDAV flag comes from the shared default preferences, so every account gets the
     * same value, and it is false when the key is unset.
     */
    private fun getSettings(mailAccount: Account): MailAccountSettings {
        val defaultAccount = preferences.defaultAccount
        val testAccount = MailAccountSettings(
                mailAccount.getNotificationSetting().isMailNotificationEnabled,
                mailAccount.isUsingPush,
                defaultAccount != null && mailAccount.id == defaultAccount.id,
                preferences.defaultPreferences.getBoolean("activate_cal_dav", false)
        )
        return testAccount
    }

    companion object {
        private const val PROPERTY_NAME_SETTINGS = "settings"
        private const val PROPERTY_NAME_MAIL_STORAGE = "mailStorageInPercent"
        private const val PROPERTY_NAME_COUNTRY = "country"
    }
}
