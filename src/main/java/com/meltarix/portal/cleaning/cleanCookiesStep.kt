/*
 * Clears WebView cookies through the default cleaner; no account is passed in.
 */
package com.meltarix.portal.cleaning

import com.meltarix.portal.android.mail.login.utils.cookies.WebViewCookieCleaner

suspend fun cleanCookiesStep() {
    WebViewCookieCleaner.Default.cleanCookies()
}
