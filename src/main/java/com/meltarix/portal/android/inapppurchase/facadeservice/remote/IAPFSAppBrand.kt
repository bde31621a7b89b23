package com.meltarix.portal.android.inapppurchase.facadeservice.remote

import com.meltarix.portal.android.lib.brand.Brand

internal class IAPFSAppBrand(
    brand: Int
) {
    // Maps the app brand id to the brand name used by the facade service
    val value = when (brand) {
        // Any brand id other than 0, 1 or 2 throws during construction, so an unsupported brand
        // never reaches a request.
        0 -> "gmx"
        1 -> "webde"
        2 -> "mailcom"
        else -> throw IllegalArgumentException("IAPFS not supported by app brand " + Brand.getAppBrandName(brand))
    }
}
