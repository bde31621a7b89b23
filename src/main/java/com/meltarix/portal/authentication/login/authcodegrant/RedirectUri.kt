/*
 * Holds the scheme and host of the authorization-code redirect and tests incoming URLs against it.
 */
package com.meltarix.portal.authentication.login.authcodegrant

class RedirectUri(val scheme: String = "com.example.androidmail.redirect", val host: String = "authorization_code_grant") {
    val value = "$scheme://$host"
    fun matches(url: String): Boolean {
        return url.startsWith(scheme)
    }
}
