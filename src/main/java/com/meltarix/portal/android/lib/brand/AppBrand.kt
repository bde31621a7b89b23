package com.meltarix.portal.android.lib.brand

/**
 * Used for identifying different brands of multi brand apps
 *
 * @param appBrandValueInt integer value identifying the brand
 */
data class AppBrand(val appBrandValueInt: Int)
