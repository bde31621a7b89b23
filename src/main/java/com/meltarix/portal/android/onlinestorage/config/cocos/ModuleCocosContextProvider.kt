/*
 * Turns each OnlineStorageAccount into a Cocos Account for the generic provider. The brand comes
 * from the account's integer code, and paymail is always false. The open enrichAccountBuilder hook
 * then lets subclasses add fields before the account is built.
 */
package com.meltarix.portal.android.onlinestorage.config.cocos

import android.content.pm.PackageInfo

import com.meltarix.portal.android.cocos.model.context.Account
import com.meltarix.portal.android.cocos.model.context.AccountBuilder
import com.meltarix.portal.android.cocos.model.context.types.AccountBrand
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation

open class ModuleCocosContextProvider(
    deviceClass: String,
    accounts: Array<OnlineStorageAccount>,
    packageInfo: PackageInfo?,
    packageInformation: PackageInformation,
    appSettingsPreferences: AppSettingsPreferences
) : GenericCocosContextProvider<OnlineStorageAccount>(deviceClass, accounts, packageInfo, packageInformation, appSettingsPreferences) {

    /**
     * Brand and paymail are set before the hook runs, so an override can replace them; the !!
     * throws NullPointerException if build returns null.
     */
    override fun getCocosAccount(account: OnlineStorageAccount): Account {
        val builder = AccountBuilder()
        builder.setBrand(getAccountBrand(account))
        builder.setIsPaymail(false)
        enrichAccountBuilder(builder, account)
        return builder.build()!!
    }

    /**
     * A no-op by default, so accounts carry only brand and paymail unless a subclass overrides it.
     */
    open fun enrichAccountBuilder(accountBuilder: AccountBuilder, account: OnlineStorageAccount) {
        // Default empty to be overridden
    }

    /**
     * Uses its own code table, separate from the app-brand one: 5 and 6 map to distinct GMX
     * values, and 0, 4 or any other code gives UNKNOWN.
     */
    private fun getAccountBrand(currentAccount: OnlineStorageAccount): AccountBrand {
        return when (currentAccount.getBrand()) {
            1 -> AccountBrand.WEBDE
            3 -> AccountBrand.EUE
            6 -> AccountBrand.GMXCOM
            5 -> AccountBrand.GMXNET
            2 -> AccountBrand.MAILCOM
            else -> AccountBrand.UNKNOWN
        }
    }
}
