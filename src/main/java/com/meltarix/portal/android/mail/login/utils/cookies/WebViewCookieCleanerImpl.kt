package com.meltarix.portal.android.mail.login.utils.cookies

import android.webkit.CookieManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Default implementation for [WebViewCookieCleaner].
 *
 * It will execute all cookie-removal tasks in the main thread.
 */
internal class WebViewCookieCleanerImpl(
    private val cookieManager: CookieManager,
    private val whiteListedUrls: Set<String>,
    private val preservedCookieNames: Set<String>,
    private val mainDispatcher: CoroutineDispatcher,
) : WebViewCookieCleaner {

    /**
     * Runs the cleanup tasks for the cookies in the main thread through [mainDispatcher].
     */
    override suspend fun cleanCookies() = withContext(mainDispatcher) {
        try {
            // Prepare cookies that need to be preserved. NOTE:
            // The purpose is to have a mapping "url" -> "cookie as name-value pair"
            // only for already existing cookies that need to be preserved.
            val allCookiesToReapply = mutableMapOf<String, MutableList<CookieNameValuePair>>()
            // Cookies are read per whitelisted URL because the map keys are later passed back to
            // setCookie for the same URL.
            for (url in whiteListedUrls) {
                // A null result means the URL has no cookies, so there is nothing to preserve.
                val allCookiesForUrl = cookieManager.getCookie(url) ?: continue

                val cookiesToPreserveForUrl = allCookiesForUrl
                    .asCookiesList()
                    .filterByKeys(preservedCookieNames)

                // Only URLs that keep at least one cookie get an entry, so an empty map means
                // nothing needs re-applying.
                if (cookiesToPreserveForUrl.isNotEmpty()) {
                    allCookiesToReapply.getOrPut(url) { mutableListOf() }
                        .addAll(cookiesToPreserveForUrl)
                }
            }

            // With nothing to keep, all cookies are wiped without the re-apply step.
            if (allCookiesToReapply.isEmpty()) {
                removeAllCookiesSafely()
                return@withContext
            }

            // Remove all cookies and re-apply the preserved ones
            cookieManager.reapplyCookiesAfterRemoval(allCookiesToReapply)
        } catch (e: Exception) {
            // Failures are logged and swallowed, so a failed clean-up never reaches the caller.
            Timber.e(e, "Error while cleaning and preserving cookies.")
        }
    }

    /**
     * Remove all cookies safely, i.e. with error-callback handling functionality.
     */
    private fun removeAllCookiesSafely() {
        // The removal finishes asynchronously and reports success only to this callback.
        cookieManager.removeAllCookies {
            if (!it) {
                Timber.e("Error while deleting all cookies when no preserved cookies were found.")
            }
        }
    }
}
