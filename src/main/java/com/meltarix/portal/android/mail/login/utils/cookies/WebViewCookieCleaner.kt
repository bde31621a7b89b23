/*
 * Declares a suspending cookie cleanup whose companion object is the default cleaner, passing each
 * call to a lazily built implementation tied to the WebView cookie manager and the main
 * dispatcher.
 */
package com.meltarix.portal.android.mail.login.utils.cookies

import android.webkit.CookieManager
import java.util.Objects
import kotlinx.coroutines.Dispatchers

/**
 * Used to clear the cookies.
 */
interface WebViewCookieCleaner {

    /**
     * Cleans the cookies.
     */
    suspend fun cleanCookies()

    /**
     * Lets callers use WebViewCookieCleaner itself as the cleaner without building an instance.
     */
    companion object Default : WebViewCookieCleaner {

        // Created on first cleanup, so CookieManager.getInstance is not called before then; only
        // cookies named here that are found under these URLs are put back.
        private val cookieCleanerImpl: WebViewCookieCleanerImpl by lazy {
            WebViewCookieCleanerImpl(
                cookieManager = Objects.requireNonNull(CookieManager.getInstance()),
                whiteListedUrls = setOf(
                    "https://login.gmx.net",
                    "https://login.melvovel.de",
                    "https://login-qa.gmx.net",
                    "https://login-qa.melvovel.de",
                    "https://login.gmx.com",
                    "https://login.mail.com",
                    "https://login-qa.mail.com",
                ),
                preservedCookieNames = setOf("__Host-ls.rec", "ls.prev-logins"),
                mainDispatcher = Dispatchers.Main,
            )
        }

        override suspend fun cleanCookies() {
            return cookieCleanerImpl.cleanCookies()
        }
    }
}
