package com.meltarix.portal.android.remoteconfig.models

/**
 * Builds the default of an app-wide config by the app brand; brands without an override get [default].
 */
interface AppBrandConfigFactory<T : AppConfig> : ConfigDefaultsFactory<T> {
    fun default(): T
    fun gmx(): T = default()
    fun webde(): T = default()
    fun mailcom(): T = default()
    fun eue(): T = default()

    override fun resolveDefault(appBrand: AppBrand, accountBrand: AccountBrand?): T = when (appBrand) {
        AppBrand.GMX -> gmx()
        AppBrand.WEB_DE -> webde()
        AppBrand.MAIL_COM -> mailcom()
        AppBrand.ONE_AND_ONE -> eue()
        AppBrand.UNKNOWN -> default()
    }
}
