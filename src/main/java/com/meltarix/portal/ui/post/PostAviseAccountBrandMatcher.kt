/*
 * Decides whether an account suits the post-notice feature. One check compares the app's detected
 * brand with the account's brand, and the other requires an account flagged isWEBDE or isGMXNet
 * with a German country code.
 */
package com.meltarix.portal.ui.post

import android.app.Application
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.lib.brand.Brand
import com.meltarix.portal.android.lib.brand.BrandHelper
import dagger.Reusable
import javax.inject.Inject

@Reusable
class PostAviseAccountBrandMatcher  @Inject constructor(private val application: Application)  {

    fun isAccountFromAppBrand(account: Account): Boolean {
        val appBrand = BrandHelper.detectBrand(application)
        val appBrandName = Brand.getAppBrandName(appBrand)
        val accountBrand = Brand.getAppBrandName(account.brand)
        // Both sides go through getAppBrandName, so brands sharing one app brand name count as a
        // match.
        return appBrandName == accountBrand
    }

    fun isAccountSupported(account: Account): Boolean {
        // The comparison ignores case, so "de" passes as well.
        val isInGermany = account.countryCodeIso.equals("DE", ignoreCase = true)
        return (account.isWEBDE || account.isGMXNet) && isInGermany
    }
}
