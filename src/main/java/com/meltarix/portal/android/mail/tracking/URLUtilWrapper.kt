package com.meltarix.portal.android.mail.tracking

import android.webkit.URLUtil

/**
 * Adapter for Android [URLUtil] class.
 */
class URLUtilWrapper {
    /**
     * Passes null straight to URLUtil, which reports it as not valid.
     */
    fun isValidUrl(url: String?): Boolean {
        return URLUtil.isValidUrl(url)
    }
}
