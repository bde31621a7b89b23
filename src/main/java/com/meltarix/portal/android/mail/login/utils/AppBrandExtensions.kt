/*
 * Maps an app brand to the account brand used for registration, resolving GMX by the given locale.
 */
package com.meltarix.portal.android.mail.login.utils

import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.authentication.login.AppBrand
import java.util.Locale

fun AppBrand.getRegistrationAccountBrand(
    locale: Locale
): AccountBrand =
    when (this) {
        AppBrand.WEB_DE -> AccountBrand.WEBDE
        AppBrand.MAIL_COM -> AccountBrand.MAILCOM
        AppBrand.ONE_AND_ONE -> AccountBrand.EUE
        AppBrand.GMX -> locale.toGmxBrand()
        else -> AccountBrand.UNKNOWN
    }

/**
 * Country is checked first, so Locale("de", "US") gives GMXCOM, while Locale("de") with no country
 * gives GMXNET and Locale.US gives GMXCOM.
 */
private fun Locale.toGmxBrand(): AccountBrand {
    return when {
        country == "DE" || country == "AT" || country == "CH" -> AccountBrand.GMXNET
        country.isEmpty() && language == Locale.GERMAN.language -> AccountBrand.GMXNET
        else -> AccountBrand.GMXCOM
    }
}
