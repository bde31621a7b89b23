/*
 * Maps each account brand to brand-specific login data: a login host read from string resources,
 * and a fixed link base URL. Brands without a mapping yield null, so callers must handle a missing
 * value.
 */
package com.meltarix.portal.authentication.ott

import android.content.Context

import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.account.data.AccountBrand.EUE
import com.meltarix.portal.android.mail.account.data.AccountBrand.GMXCOM
import com.meltarix.portal.android.mail.account.data.AccountBrand.GMXNET
import com.meltarix.portal.android.mail.account.data.AccountBrand.MAILCOM
import com.meltarix.portal.android.mail.account.data.AccountBrand.WEBDE
import com.meltarix.portal.android.mail.authentication.R

/**
 * Reads the host from the given context's resources; EUE and any other unlisted brand return null
 * without logging.
 */
fun AccountBrand.getOttLoginUrl(appContext: Context): String? = when (this) {
    GMXCOM -> appContext.getString(R.string.GMXCOM_login_host)
    GMXNET -> appContext.getString(R.string.GMX_login_host)
    MAILCOM -> appContext.getString(R.string.MAILCOM_login_host)
    WEBDE -> appContext.getString(R.string.WEBDE_login_host)
    else -> null
}

/**
 * Unlike the login lookup, EUE and unlisted brands pass a message to logIgnoredException before
 * returning null.
 */
fun AccountBrand.targetUriBase(): String? {
    return when (this) {
        GMXCOM -> "https://link.brand-a.example"
        GMXNET -> "https://link.brand-b.example"
        EUE -> {
            logIgnoredException("should it be https://link.brand-e.example?")
            null
        }
        MAILCOM -> "https://link.brand-c.example"
        WEBDE -> "https://link.brand-d.example"
        else -> {
            logIgnoredException("Unknown brand")
            null
        }

    }
}
