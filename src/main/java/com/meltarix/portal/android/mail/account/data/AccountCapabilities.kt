/*
 * Derives feature flags for an account from its email, brand and country code. Each check is a
 * fixed set lookup on the brand, and some checks are also gated on a non-empty email or on the
 * country.
 */
package com.meltarix.portal.android.mail.account.data

class AccountCapabilities(
    private val email: String?,
    private val brand: AccountBrand,
    private val countryCodeIso: String
) {
    /**
     * Matches only exact entries, so "DE" and "de" pass but "De" does not; canHaveEsimOffer, by
     * contrast, lowercases the code before comparing.
     */
    private val WHITELISTED_NET_ID_COUNTRIES = setOf("DE", "de", "AT", "at", "CH", "ch")

    fun canUseNetId(): Boolean {
        return email != null &&
            email.isNotEmpty() &&
            setOf(AccountBrand.WEBDE, AccountBrand.GMXNET, AccountBrand.EUE).contains(brand) &&
            WHITELISTED_NET_ID_COUNTRIES.contains(countryCodeIso)
    }

    fun isSmartDriveCapable(): Boolean {
        return listOf(AccountBrand.GMXNET, AccountBrand.GMXCOM, AccountBrand.WEBDE, AccountBrand.MAILCOM).contains(brand)
    }

    fun canHaveEsimOffer(): Boolean {
        return countryCodeIso.lowercase() == "de" &&
            setOf(AccountBrand.GMX, AccountBrand.GMXNET, AccountBrand.WEBDE).contains(brand)
    }

    fun isDachBrand(): Boolean {
        return setOf(AccountBrand.GMXNET, AccountBrand.WEBDE, AccountBrand.EUE).contains(brand)
    }

    /**
     * Inverted test: every brand outside the three listed, including any constant added later,
     * counts as supported.
     */
    fun isIapSupportedBrand(): Boolean {
        return !setOf(AccountBrand.EUE, AccountBrand.GMXCOM, AccountBrand.UNKNOWN).contains(brand)
    }
    fun isAlertCenterCapable(): Boolean {
        return setOf(AccountBrand.GMXNET, AccountBrand.WEBDE).contains(brand)
    }
}
