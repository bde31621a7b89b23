@file:JvmName("WebRedirectKt")

package com.meltarix.portal.android.mail.login.webauthentication.model

import android.net.Uri

/**
 * Matches on the whole URL string, so a query or fragment after "/close" makes this false; null
 * gives false.
 */
internal fun Uri?.navigateBack() = this?.toString()?.endsWith("/close") == true

// Only redirects that use one of the app's own redirect schemes are handled by the app
internal fun Uri?.shouldOverride(): Boolean {
    if (this == null) return false
    // Scheme comparison is exact and case-sensitive; an unlisted or missing scheme returns false.
    return listOf(
        "com.gmx.androidmail.redirect",
        "de.melvovel.androidmail.redirect",
        "com.mail.androidmail.redirect",
        "de.pelrorix.androidmail.redirect",
    ).any { myScheme -> this.scheme == myScheme }
}
