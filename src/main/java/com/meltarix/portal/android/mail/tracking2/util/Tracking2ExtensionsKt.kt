@file:JvmName("Tracking2ExtensionsKt")

package com.meltarix.portal.android.mail.tracking2.util

import android.content.Context

import com.meltarix.portal.android.lib.brand.Brand
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.mail.tracking2.model.Tracking2Brand

/**
 * Android application Id is different to the brand.
 * The brands are always what are listed here:
 * [Tracking2Brand.GMX], [Tracking2Brand.WEBDE], [Tracking2Brand.MAILCOM], [Tracking2Brand.EUE].
 *
 * @return application analytics brand, or null for an unknown brand
 */
internal fun Context.resolveAnalyticsBrand(): Tracking2Brand? {
    // Several detected brand codes share the GMX brand: 0, 5 and 6 all map to it, and any code not
    // listed here yields null.
    return when (BrandHelper.detectBrand(packageName)) {
        Brand.WEB_DE -> Tracking2Brand.WEBDE
        Brand.MAIL_COM -> Tracking2Brand.MAILCOM
        Brand.ONE_AND_ONE -> Tracking2Brand.EUE
        Brand.GMX, Brand.GMX_NET, Brand.GMX_COM -> Tracking2Brand.GMX
        else -> null
    }
}

/**
 * The result is a fixed label, true gives "activate" and false gives "deactivate".
 */
internal fun Boolean.toComponentResultState(): String {
    return if (this) "activate" else "deactivate"
}
