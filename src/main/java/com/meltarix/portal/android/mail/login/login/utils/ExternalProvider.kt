package com.meltarix.portal.android.mail.login.login.utils

import androidx.compose.runtime.internal.StabilityInferred
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.account.manager.AccountManager

@StabilityInferred(parameters = 0)
internal class ExternalProvider(
    val url: String,
    private val accountManager: AccountManager
) {

    /**
     * Checks if login via the external service is available.
     *
     * @return true if there is an account of a supported brand and an url was delivered for external service,
     * otherwise false.
     */
    fun isAvailable(): Boolean {
        var gmxOrWebDeAccountAvailable = false

        // True once any account has brand GMXNET or WEBDE; the loop stops at the first match.
        for (account in accountManager.accounts) {
            if (account.brand == AccountBrand.GMXNET || account.brand == AccountBrand.WEBDE) {
                gmxOrWebDeAccountAvailable = true
                break
            }
        }

        // The emptiness check can only matter if the accounts are read again here and differ; an
        // empty url always disables the external login.
        return gmxOrWebDeAccountAvailable && accountManager.accounts.isNotEmpty() && url.isNotEmpty()
    }
}
