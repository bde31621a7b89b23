/*
 * Maps a URI the web login tries to load to a redirect the app handles itself, or to null when the
 * WebView should load it normally. from first requires one of four fixed app redirect schemes. It
 * then picks back navigation for URLs ending in "/close" and otherwise a code grant holding the
 * full URL string.
 */
package com.meltarix.portal.android.mail.login.webauthentication.model

import android.net.Uri
import timber.log.Timber

internal sealed interface WebRedirect {
    data object BackNavigation : WebRedirect
    @JvmInline
    value class CodeGrant(val url: String) : WebRedirect

    companion object {
        fun from(url: Uri?): WebRedirect? {
            if (url == null) return null
            // Other schemes, such as https, return null, so ordinary pages are never treated as
            // redirects.
            if (!url.shouldOverride()) return null

            // The test uses the whole string, so ".../close?x=1" does not end with "/close" and
            // becomes a CodeGrant.
            return if (url.navigateBack()) {
                Timber.i("Redirect back")
                BackNavigation
            } else {
                Timber.i("Redirect with code grant")
                CodeGrant(url.toString())
            }
        }
    }
}

/**
 * Returns true when the scheme of the URI is one of the apps' redirect schemes.
 */
private fun Uri?.shouldOverride(): Boolean =
    this?.let {
        scheme in listOf(
            "com.gmx.androidmail.redirect",
            "de.melvovel.androidmail.redirect",
            "com.mail.androidmail.redirect",
            "de.pelrorix.androidmail.redirect",
        )
    } ?: false

private fun Uri?.navigateBack(): Boolean = this?.toString()?.endsWith("/close") ?: false
