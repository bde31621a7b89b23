/*
 * Finds the MobileService whose id matches the URL host, or returns null if none does.
 */
package com.meltarix.portal.android.lib.retrofit.interceptor

import okhttp3.HttpUrl

const val HEADER_ACCOUNT_ID = "X-ACCOUNT-ID"

fun asMobileService(url: HttpUrl): MobileService? {
    return MobileService.values().firstOrNull { it.matches(url) }
}
