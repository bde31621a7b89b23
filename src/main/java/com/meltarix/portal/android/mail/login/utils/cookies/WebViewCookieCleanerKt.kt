@file:JvmName("WebViewCookieCleanerKt")

package com.meltarix.portal.android.mail.login.utils.cookies

import android.webkit.CookieManager
import timber.log.Timber

/**
 * - [asKeyValuePair]("gsessionid=<session-id>; Secure; HttpOnly; Path=/; Domain=web.de")
 * => [CookieNameValuePair]("gsessionid", "<session-id>")
 */
internal fun String.asKeyValuePair(delimiter: String = "="): CookieNameValuePair? {
    // Blank input gives null, so mapNotNull in asCookiesList drops empty segments such as a
    // trailing ";".
    if (isNullOrBlank()) return null
    // The limit of 2 keeps any later "=" inside the value, e.g. "a=b=c" gives name "a" and value
    // "b=c".
    val nameValuePairAsList = split(delimiter, limit = 2)
    val name = nameValuePairAsList[0].trim()
    if (name.isBlank()) return null
    // A segment without "=", such as "Secure", yields a null value.
    if (nameValuePairAsList.size == 1) {
        return CookieNameValuePair(name, null)
    }
    return CookieNameValuePair(name, nameValuePairAsList[1].trim())
}

/**
 * Splits the [String] into [List] of subtrings by ";"
 */
internal fun String.asCookiesList(): List<CookieNameValuePair> {
    if (isNullOrBlank()) return emptyList()
    return this
        .split(";")
        .mapNotNull {
            return@mapNotNull it.trim().asKeyValuePair()
        }
}

/**
 * Filters the cookies by their names.
 *
 * @param cookieNames The set of cookie names to be preserved.
 * @return A filtered list of cookies to compare with.
 */
internal fun List<CookieNameValuePair>.filterByKeys(cookieNames: Set<String>): List<CookieNameValuePair> {
    // Names match without regard to case, so "LS.PREV-LOGINS" is also kept.
    return this.filter { cookie ->
        cookieNames.any { cookieName -> cookie.name.equals(cookieName, ignoreCase = true) }
    }
}

/**
 * Removes all cookies and reapplies to them to keep them in the web session.
 */
internal fun CookieManager.reapplyCookiesAfterRemoval(allCookiesToReapply: Map<String, List<CookieNameValuePair>>) {
    // Cookie acceptance is switched on so that the setCookie calls below can store the cookies.
    this.setAcceptCookie(true)
    // Re-applying happens inside the callback, so the cookies are set only after the removal has
    // finished.
    this.removeAllCookies { isRemoveSuccessful ->
        if (isRemoveSuccessful) {
            // The cookie flags cannot be extracted from cookies, therefore
            // we will set them expicitly to Secure, HttpOnly and Path=/, which
            // should be the case the majority of the time.
            // NOTE: If needed, we can explicitly extract further the string within Set-Cookie
            // which also contains possible cookie flags.
            for ((url, cookies) in allCookiesToReapply) {
                // Each re-applied cookie gets fixed flags, e.g. ("a", null) becomes "a=; Secure;
                // HttpOnly; Path=/".
                cookies.forEach { cookie ->
                    val cookieName = cookie.name
                    // A missing cookie value is re-applied as an empty value
                    val cookieValue = cookie.value.orEmpty()

                    // Example: "ls.prev-logins=\"123\"; Secure; HttpOnly; Path=/"
                    val cookieValueWithFlags = "$cookieName=$cookieValue; Secure; HttpOnly; Path=/"
                    setCookie(url, cookieValueWithFlags) { isSetCookieSuccessful ->
                        if (!isSetCookieSuccessful) {
                            // A failed cookie is only logged, and the remaining ones are still
                            // set.
                            Timber.e("Preserved cookie could not be re-applied.")
                        }
                    }
                }
            }
            // Writes the re-applied cookies to persistent storage right away.
            this.flush()
        } else {
            // When the removal fails, nothing is re-applied.
            Timber.e("Error while deleting all cookies before re-applying preserved ones.")
        }
    }
}
