package com.meltarix.portal.android.onlinestorage.account

import com.meltarix.portal.android.lib.brand.BrandHelper

/**
 * Upselling needs both conditions: the account brand must be in the allowed set and the running
 * app's brand must match it.
 */
class ModuleAccountCapabilities(private val accountBrand: Int, private val appBrand: Int) {

    // Brand ids whose accounts allow upselling
    private val upsellableBrands =
        setOf(
            5,
            1,
            2
        )

    /**
     * @return true if the account is related to a module that allows upselling, and the current app
     * brand matches [accountBrand]
     */
    fun upsellEnabled() =
        upsellableBrands.contains(accountBrand) &&
            BrandHelper.isAppBrandMatchingBrand(accountBrand, appBrand)
}
