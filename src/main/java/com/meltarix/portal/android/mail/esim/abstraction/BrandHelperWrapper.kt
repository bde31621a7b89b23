package com.meltarix.portal.android.mail.esim.abstraction

import android.app.Application
import android.content.Context
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.mail.account.data.AccountBrand

/**
 * Wrapper class for static method calls of the TBs BrandHelper class.
 */
class BrandHelperWrapper(private val context: Context) {

    /**
     * Returns whether or not the brand mentioned in the[accountBrand] argument matches the brand of the app (mainly used for Gmx brand detection).
     * @param accountBrand the brand defined in the account POJO.
     * @return true if both brands match. false if they don't match (example, Gmx brand in en (English) package name).
     */
    fun isAppBrandMatchingBrand(accountBrand: AccountBrand): Boolean =
        BrandHelper.isAppBrandMatchingBrand(accountBrand.intValue, detectAppBrand())

    /**
     * The cast assumes context.applicationContext is an Application; any other Context type throws
     * ClassCastException here.
     */
    private fun detectAppBrand(): Int =
        BrandHelper.detectBrand(context.applicationContext as Application)
}
