/*
 * Holds the authorization code and the login context returned by a successful redirect parse.
 */
package com.meltarix.portal.commands.login.authcodegrant

data class AuthorizationCodeContainer(
    val authorizationCode: String,
    val email: String,
    val redirectUri: String,
    val eueBrand: String
)
