/*
 * Removes every device account whose type is this app's package name plus ".ACCOUNT", using the
 * system AccountManager taken from the given Context; if that service is unavailable,
 * cleanupAccounts does nothing.
 */
package com.meltarix.portal.android.mail.login.login.utils

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
internal class AccountCleanupHelper(private val context: Context) {

    private val packageName: String = context.applicationContext.packageName

    /**
     * remove all [Account]s of this app's account type on device
     */
    fun cleanupAccounts() {
        val accountManager = getAccountManager()
        if (accountManager != null) {
            val accounts = accountManager.accounts
            for (account in accounts.toList()) {
                // Only an exact type matches, e.g. package "a.b" matches type "a.b.ACCOUNT";
                // removal is requested without a callback and its returned future is not awaited.
                if (account.type.intern() == "$packageName.ACCOUNT") {
                    accountManager.removeAccount(account, null, null, null)
                }
            }
        }
    }

    private fun getAccountManager(): AccountManager? {
        val service = context.getSystemService(Context.ACCOUNT_SERVICE)
        return service as? AccountManager
    }
}
