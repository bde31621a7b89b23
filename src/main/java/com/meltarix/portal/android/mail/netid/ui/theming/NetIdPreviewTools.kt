/*
 * Maps each NetIdBrand to a matching LooksBrand and a sample email address for brand-specific
 * previews and tests.
 */
package com.meltarix.portal.android.mail.netid.ui.theming

import androidx.annotation.VisibleForTesting
import com.meltarix.portal.android.looksui.LooksBrand
import com.meltarix.portal.android.mail.netid.ui.NetIdBrand

/**
 * Helper functions to get some preview parameters from NetIdBrand
 */

@VisibleForTesting
fun looksBrandFromNetIdBrand(brand: NetIdBrand) = when (brand) {
    // There is no else branch, so adding a NetIdBrand value stops compilation until it is mapped
    // here.
    NetIdBrand.GMX -> LooksBrand.GMX
    NetIdBrand.WEBDE -> LooksBrand.WEBDE
}

@VisibleForTesting
fun dummyEmailForBrand(brand: NetIdBrand) = when (brand) {
    NetIdBrand.GMX -> "max.mustermann@alritor.de"
    NetIdBrand.WEBDE -> "erika.beispiel@melvovel.de"
}
