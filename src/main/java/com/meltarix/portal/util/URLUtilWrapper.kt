/*
 * Exposes Android's static URLUtil.isValidUrl as an instance method that accepts null.
 */
package com.meltarix.portal.util

import android.webkit.URLUtil

class URLUtilWrapper {
    fun isValidUrl(url: String?): Boolean = URLUtil.isValidUrl(url)
}
