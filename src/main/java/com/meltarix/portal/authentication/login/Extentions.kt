/*
 * Extension telling whether BrandHelper detects the running app's package as brand 1.
 */
package com.meltarix.portal.authentication.login

import android.content.Context

import com.meltarix.portal.android.lib.brand.BrandHelper

fun Context.isWebDePackage(): Boolean {
    // brand id 1 identifies WEB.DE
    return when (BrandHelper.detectBrand(this.packageName)) {
        1 -> true
        else -> false
    }
}
