/*
 * Carries what a successful redirect yields into account setup: the code, the login name, the
 * redirect URI used and the brand.
 */
package com.meltarix.portal.authentication.login.authcodegrant

import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.authentication.login.LoginName

data class AuthorizationCodeContainer(
        val authorizationCode: String,
        val loginName: LoginName,
        val redirectUri: String,
        val accountBrand: AccountBrand
)
