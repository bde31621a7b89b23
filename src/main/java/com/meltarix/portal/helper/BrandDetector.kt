/*
 * Maps an app flavor, a numeric account brand and an address country code to brand strings. Both
 * public methods first turn the brand and country into a brand string through
 * resolveAccountBrandString, and they return an empty string when the brand is null or unmapped.
 * getAditionBrand then narrows that string by flavor, while getAditionAccountBrand returns it
 * unchanged for the three known flavors.
 */
package com.meltarix.portal.helper

private const val BUILD_FLAVOR_GMX = "gmx"

private const val BUILD_FLAVOR_WEBDE = "webde"

private const val BUILD_FLAVOR_MAILCOM = "mailcom"

private const val ADDRESS_COUNTRY_ISO_AUSTRIA = "at"

private const val ADDRESS_COUNTRY_ISO_SWITZERLAND = "ch"

private const val ADDRESS_COUNTRY_ISO_UK = "uk"

private const val ADDRESS_COUNTRY_ISO_GB = "gb"

private const val ADDRESS_COUNTRY_ISO_SPAIN = "es"

private const val ADDRESS_COUNTRY_ISO_FRANCE = "fr"

object BrandDetector {

    fun getAditionBrand(
        appFlavor: String,
        accountBrand: Int?,
        addressCountryISO: String?,
    ): String {
        // A null brand, or any brand other than 0, 1, 2, 5 or 6, yields an empty string before the
        // flavor is looked at.
        accountBrand ?: return ""
        val resolvedAccountBrand = resolveAccountBrandString(accountBrand, addressCountryISO) ?: return ""
        return when (appFlavor) {
            // Example: flavor gmx, brand 6 and country "FR" resolve to "gmxfr", which is returned,
            // while brand 1 resolves to "webde" but comes back as "gmx".
            BUILD_FLAVOR_GMX -> resolveGmxAditionBrand(accountBrand, resolvedAccountBrand)
            // Once the brand resolves, the webde and mailcom flavors return their own flavor name
            // whatever the brand is.
            BUILD_FLAVOR_WEBDE -> BUILD_FLAVOR_WEBDE
            BUILD_FLAVOR_MAILCOM -> BUILD_FLAVOR_MAILCOM
            else -> ""
        }
    }

    fun getAditionAccountBrand(appFlavor: String, accountBrand: Int?, addressCountryISO: String?): String {
        accountBrand ?: return ""
        // Unlike getAditionBrand, an unknown flavor is rejected here, after the null check but
        // before the brand is resolved.
        if (appFlavor != BUILD_FLAVOR_GMX &&
            appFlavor != BUILD_FLAVOR_WEBDE &&
            appFlavor != BUILD_FLAVOR_MAILCOM
        ) {
            return ""
        }
        return resolveAccountBrandString(accountBrand, addressCountryISO) ?: return ""
    }

    // Web.de (1) and mail.com (2) account brands fall back to the plain gmx brand
    private fun resolveGmxAditionBrand(accountBrand: Int, resolvedAccountBrand: String): String {
        return when (accountBrand) {
            1, 2 -> BUILD_FLAVOR_GMX
            else -> resolvedAccountBrand
        }
    }

    private fun resolveAccountBrandString(accountBrand: Int, addressCountryISO: String?): String? {
        // Lowercasing makes the country match case-insensitive, so "AT" and "at" both give
        // "gmxat".
        val addressCountryISO = addressCountryISO?.lowercase()
        return when (accountBrand) {
            0 -> resolveGmxAccountBrandString(addressCountryISO)
            1 -> BUILD_FLAVOR_WEBDE
            2 -> BUILD_FLAVOR_MAILCOM
            // Brands 0 and 5 share the same country mapping.
            5 -> resolveGmxAccountBrandString(addressCountryISO)
            6 -> resolveGmxComAccountBrandString(addressCountryISO)
            else -> null
        }
    }

    private fun resolveGmxAccountBrandString(country: String?): String {
        return when (country) {
            ADDRESS_COUNTRY_ISO_AUSTRIA -> "gmxat"
            ADDRESS_COUNTRY_ISO_SWITZERLAND -> "gmxch"
            else -> BUILD_FLAVOR_GMX
        }
    }

    private fun resolveGmxComAccountBrandString(country: String?): String {
        return when (country) {
            ADDRESS_COUNTRY_ISO_SPAIN -> "gmxes"
            ADDRESS_COUNTRY_ISO_FRANCE -> "gmxfr"
            // Both "gb" and "uk" map to "gmxcouk", and any other or null country gives "gmxcom".
            ADDRESS_COUNTRY_ISO_GB, ADDRESS_COUNTRY_ISO_UK -> "gmxcouk"
            else -> "gmxcom"
        }
    }
}
