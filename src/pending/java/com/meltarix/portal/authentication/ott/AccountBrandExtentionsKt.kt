/*
 * Resolves the OTT login host string for four account brands, as an internal AccountBrand
 * extension reading resources through the given Context.
 */
package com.meltarix.portal.authentication.ott

import android.content.Context
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.authentication.R

/**
 * Returns the raw host resource with no scheme or path added; EUE and other brands give null.
 */
internal fun AccountBrand.getOttLoginUrl(
    appContext: Context,
): String? = when (this) {
    AccountBrand.GMXNET -> appContext.getString(R.string.GMX_login_host)
    AccountBrand.GMXCOM -> appContext.getString(R.string.GMXCOM_login_host)
    AccountBrand.MAILCOM -> appContext.getString(R.string.MAILCOM_login_host)
    AccountBrand.WEBDE -> appContext.getString(R.string.WEBDE_login_host)
    else -> null
}
