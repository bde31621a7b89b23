/*
 * Supplies the request parameters for remote config fetches. Locale, version name and OS level are
 * read once when the object is built. Account count and bucket are read fresh on each
 * getParameters call. The version is trimmed to three numeric sections before it is sent.
 */
package com.meltarix.portal.remoteconfig

import android.os.Build
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.remoteconfig.ConfixRequestParameters
import com.meltarix.portal.android.remoteconfig.ConfixRequestParametersProvider
import com.meltarix.portal.cocosconfig.CocosBucketProvider
import java.util.Locale
import java.util.MissingResourceException

class ConfixRequestParametersProviderImpl(
    private val cocosBucketProvider: CocosBucketProvider,
    private val accountsProvider: () -> List<Account>,
    localeProvider: () -> Locale = { Locale.getDefault() },
    versionProvider: () -> String = { "9.21.1" },
    osVersionProvider: () -> Int = { Build.VERSION.SDK_INT },
) : ConfixRequestParametersProvider {

    // Captured once, so a later change of the default locale is not reflected.
    private val locale: Locale = localeProvider()
    private val versionName: String = versionProvider()
    private val osAPIVersion: Int = osVersionProvider()

    override fun getParameters(): ConfixRequestParameters = ConfixRequestParameters.build {
            app {
                versionName = formatVersionName()
                accountsCount = accountsProvider().size
                countryCode = getISO3166Alpha3CountryCode()
                bucket = cocosBucketProvider.bucket
            }
            device {
                osVersion = osAPIVersion
            }
        }

    private fun getISO3166Alpha3CountryCode(): String {
        return try {
            // Throws MissingResourceException when the locale's country has no three-letter code,
            // which becomes an empty string.
            locale.isO3Country
        } catch (e: MissingResourceException) {
            ""
        }
    }

    // Reduces the version name to "major.minor.patch", keeping only the digits of each section
    private fun formatVersionName(): String {
        // For example, "9.21.1-beta" splits into "9", "21" and "1-beta", giving "9.21.1"; "9.21"
        // gives "9.21.0", and any fourth section is dropped.
        val appVersionSections = versionName.split('.')
        // Major uses toInt, so a first section without digits throws NumberFormatException, while
        // missing or digitless minor and patch default to 0.
        val major = appVersionSections[0].filter(Character::isDigit).toInt()
        val minor = appVersionSections.getOrNull(1)?.filter(Character::isDigit)?.toIntOrNull() ?: 0
        val patch = appVersionSections.getOrNull(2)?.filter(Character::isDigit)?.toIntOrNull() ?: 0
        return "$major.$minor.$patch"
    }
}
