/*
 * Translates the login app brand and the mail account brand into the remote config module's own
 * brand types, one constant to one constant. Both mappings are `when` expressions with no else
 * branch, so a new source constant stops compilation until it is mapped here.
 */
@file:JvmName("BrandMappersKt")

package com.meltarix.portal.android.remoteconfig.internal.data

import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.remoteconfig.models.AccountBrand as ConfigAccountBrand
import com.meltarix.portal.android.remoteconfig.models.AppBrand as ConfigAppBrand
import com.meltarix.portal.authentication.login.AppBrand

internal fun AppBrand.toConfigModel(): ConfigAppBrand {
    return when (this) {
        AppBrand.GMX -> ConfigAppBrand.GMX
        AppBrand.WEB_DE -> ConfigAppBrand.WEB_DE
        AppBrand.MAIL_COM -> ConfigAppBrand.MAIL_COM
        AppBrand.ONE_AND_ONE -> ConfigAppBrand.ONE_AND_ONE
        AppBrand.UNKNOWN -> ConfigAppBrand.UNKNOWN
    }
}

/**
 * Account brands are finer than app brands: GMX, GMXNET and GMXCOM stay distinct, and UNKNOWN
 * passes through instead of throwing.
 */
internal fun AccountBrand.toConfigModel(): ConfigAccountBrand {
    return when (this) {
        AccountBrand.GMX -> ConfigAccountBrand.GMX
        AccountBrand.GMXNET -> ConfigAccountBrand.GMXNET
        AccountBrand.GMXCOM -> ConfigAccountBrand.GMXCOM
        AccountBrand.WEBDE -> ConfigAccountBrand.WEBDE
        AccountBrand.MAILCOM -> ConfigAccountBrand.MAILCOM
        AccountBrand.EUE -> ConfigAccountBrand.EUE
        AccountBrand.UNKNOWN -> ConfigAccountBrand.UNKNOWN
    }
}
