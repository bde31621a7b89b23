/*
 * Decides whether security notifications apply to an account. They apply only when the running
 * app's brand is one of two listed brands and the account's own brand is one of two listed account
 * brands.
 */
package com.meltarix.portal.android.securityverification.subscriber

import android.content.Context

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.authentication.login.AppBrand

class SecurityNotificationCapability(private val context: Context) {

    fun isAvailable(account2: Account2): Boolean {
        val isBrandAppAvailable = listOf(AppBrand.GMX, AppBrand.WEB_DE).contains(AppBrand.of(context))
        val isAccountBranded = listOf(AccountBrand.GMXNET, AccountBrand.WEBDE).contains(account2.brand)
        // Both checks must hold: the right app alone or the right account alone is not enough.
        return isBrandAppAvailable && isAccountBranded
    }
}
