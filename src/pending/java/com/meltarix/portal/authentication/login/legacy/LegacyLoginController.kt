/*
 * Performs a legacy username/password login for a brand: it fetches a token, then checks it by
 * asking the brand's UAS service for the personal agent context location, and only after that
 * returns the token, encrypted, in a LoginResult.LegacyLogin. login runs these steps in order, and
 * verifyLogin resolves the brand's base URL and service ID through UasBrandResolver.
 */
package com.meltarix.portal.authentication.login.legacy

import android.content.Context

import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.authenticator.EncryptHelper
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.authentication.di.AuthenticationScope
import com.meltarix.portal.authentication.login.LoginResult
import com.meltarix.portal.authentication.login.legacy.personalagentcontextlocation.LoadPersonalAgentContextLocationUseCase
import com.meltarix.portal.authentication.login.legacy.token.LoadLegacyTokenUseCase
import com.meltarix.portal.authentication.util.UasBrandResolver

import java.io.IOException

@AuthenticationScope
class LegacyLoginController(
    private val context: Context,
    private val encryptHelper: EncryptHelper,
    private val loadPersonalAgentContextLocation: LoadPersonalAgentContextLocationUseCase,
    private val loadLegacyToken: LoadLegacyTokenUseCase
) {

    @Throws(IOException::class, LoginException::class)
    private fun verifyLogin(token: String, brand: AccountBrand, loginName: String) {
        // A brand with no base URL or service ID fails with IllegalArgumentException, which is not
        // one of the declared IOException or LoginException.
        val uasBaseUrl = UasBrandResolver.getUasBaseUrl(context, brand) ?: throw IllegalArgumentException("Uas base url can't be null")
        val serviceId = UasBrandResolver.getRestServiceId(context, brand) ?: throw IllegalArgumentException("Service ID can't be null")

        // The returned location is discarded, so this call only lets a rejected token throw before
        // login returns.
        loadPersonalAgentContextLocation(uasBaseUrl, serviceId, token, loginName)
    }

    @Throws(IOException::class, LoginException::class)
    fun login(brand: AccountBrand, username: String, password: String): LoginResult.LegacyLogin {
        val token = loadLegacyToken(brand, username, password)
        verifyLogin(token, brand, username)
        // Encryption comes after verifyLogin, so a token that failed verification is never wrapped
        // in a result.
        val encryptedToken = encryptHelper.encryptToken(token)
        return LoginResult.LegacyLogin(encryptedToken)
    }
}
