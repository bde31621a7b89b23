/*
 * Suspending function object that clears WebView cookies through the default cookie cleaner,
 * without using the coroutine scope it is given.
 */
package com.meltarix.portal.cleaning

import com.meltarix.portal.android.mail.login.utils.cookies.WebViewCookieCleaner
import kotlinx.coroutines.CoroutineScope

internal class AccountDataCleanerCleanClosure2x1x11 : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        WebViewCookieCleaner.Default.cleanCookies()
    }
}
