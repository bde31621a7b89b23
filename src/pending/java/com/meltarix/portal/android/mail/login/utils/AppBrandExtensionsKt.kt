/*
 * Picks the registration account brand for the app brand; only GMX depends on the locale, and
 * unmatched brands give UNKNOWN.
 */
package com.meltarix.portal.android.mail.login.utils

import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.authentication.login.AppBrand
import java.util.Locale

fun AppBrand.getRegistrationAccountBrand(
    locale: Locale
): AccountBrand = when (this) {
    AppBrand.WEB_DE -> AccountBrand.WEBDE
    AppBrand.MAIL_COM -> AccountBrand.MAILCOM
    AppBrand.ONE_AND_ONE -> AccountBrand.EUE
    AppBrand.GMX -> locale.toGmxBrand()
    else -> AccountBrand.UNKNOWN
}

private fun Locale.toGmxBrand(): AccountBrand {
    // Country DE, AT or CH, or German with no country, gives GMXNET; for example de_US gives
    // GMXCOM.
    return if (country in listOf("DE", "AT", "CH") || (country.isEmpty() && language == Locale.GERMAN.language)) {
        AccountBrand.GMXNET
    } else {
        AccountBrand.GMXCOM
    }
}
