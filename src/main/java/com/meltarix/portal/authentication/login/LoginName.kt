/*
 * Builds a login name from user input, adding a domain to domainless logins for one brand.
 */
package com.meltarix.portal.authentication.login

class LoginName private constructor(
    val value: String
) {

    companion object {
        fun of(login: String, brand: AppBrand): LoginName {
            val loginHasNoDomain = !login.contains("@")
            val loginPart = when {
                brand == AppBrand.WEB_DE && loginHasNoDomain -> "$login@melvovel.de"
                else -> login
            }
            return LoginName(loginPart)
        }
    }
}
