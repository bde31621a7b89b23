/*
 * Login outcomes; the OAuth2 variant carries the account brand and an encoded token.
 */
package com.meltarix.portal.authentication.login

import com.meltarix.portal.android.mail.account.data.AccountBrand

sealed interface LoginResult {
    data class OAuth2Login(val brand: AccountBrand, val encodedToken: String) : LoginResult
}
