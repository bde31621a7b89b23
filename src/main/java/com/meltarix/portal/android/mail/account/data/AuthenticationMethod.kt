/*
 * Lists the two ways an account can authenticate: a legacy token or OAuth2.
 */
package com.meltarix.portal.android.mail.account.data

enum class AuthenticationMethod {
    LEGACY_TOKEN,
    OAUTH2
}
