/*
 * Requests a legacy token and turns a missing one into a login failure.
 */
package com.meltarix.portal.authentication.login.legacy.token

import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.network.NoRedirectHttpClient
import com.meltarix.portal.android.mail.account.data.AccountBrand
import okhttp3.OkHttpClient
import timber.log.Timber
import java.io.IOException

class LoadLegacyTokenUseCase(
    private val requestBuilder: LegacyTokenRequestBuilder,
    @NoRedirectHttpClient private val okHttpClient: OkHttpClient
) {

    operator fun invoke(
        accountBrand: AccountBrand,
        userName: String,
        password: String
    ): LegacyToken {

        // Request building sits inside the try, yet only IOException is caught, so a brand error's
        // IllegalStateException propagates without this log.
        val response = try {
            val request = requestBuilder.build(accountBrand, userName, password)
            okHttpClient.newCall(request).execute()
        } catch (e:IOException) {
            Timber.w("Legacy token request failed with IO exception", e)
            throw e
        }

        return response.use {
            // A non-201 status or an absent body ends as LoginException(0, 20), the same code
            // value as INVALID_AUTHENTICATION; use closes the response either way.
            LegacyToken.from(it) ?: throw LoginException(0, 20)
        }
    }
}
