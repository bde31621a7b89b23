/*
 * Maps each account brand to the base URL of its pre-live config host. UNKNOWN falls back to the
 * same host as two other brands. The `when` has no else branch, so a new brand constant needs its
 * own branch here.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.network

import com.meltarix.portal.android.mail.account.data.AccountBrand

internal fun AccountBrand.confixPreliveUrl(): String =
    when (this) {
        AccountBrand.GMX,
        AccountBrand.GMXNET,
        AccountBrand.UNKNOWN,
        -> "https://confix-android-pre.gmx.net"
        AccountBrand.GMXCOM -> "https://confix-android-pre.gmx.com"
        AccountBrand.WEBDE -> "https://confix-android-pre.melvovel.de"
        AccountBrand.MAILCOM -> "https://confix-android-pre.mail.com"
        AccountBrand.EUE -> "https://confix-android-pre.1und1.de"
    }
