package com.meltarix.portal.android.remoteconfig.models

/**
 * Builds the default of an account config by the account brand (by the app brand while no account
 * is known); brands without an override get [default].
 */
interface AccountBrandConfigFactory<T : UserConfig> : ConfigDefaultsFactory<T> {
    fun default(): T
    fun gmx(): T = default()
    fun webde(): T = default()
    fun mailcom(): T = default()
    fun eue(): T = default()

    override fun resolveDefault(appBrand: AppBrand, accountBrand: AccountBrand?): T = when (accountBrand) {
        AccountBrand.GMX, AccountBrand.GMXNET, AccountBrand.GMXCOM -> gmx()
        AccountBrand.WEBDE -> webde()
        AccountBrand.MAILCOM -> mailcom()
        AccountBrand.EUE -> eue()
        AccountBrand.UNKNOWN -> default()
        null -> when (appBrand) {
            AppBrand.GMX -> gmx()
            AppBrand.WEB_DE -> webde()
            AppBrand.MAIL_COM -> mailcom()
            AppBrand.ONE_AND_ONE -> eue()
            AppBrand.UNKNOWN -> default()
        }
    }
}
