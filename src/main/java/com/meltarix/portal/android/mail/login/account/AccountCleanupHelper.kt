/*
 * Removes every device account whose type equals the app's package name followed by ".ACCOUNT",
 * and does nothing when no account manager is available.
 */
package com.meltarix.portal.android.mail.login.account

import android.accounts.AccountManager
import android.content.Context

/**
 * Cleans up all accounts on the device with the app-specific account type.
 */
class AccountCleanupHelper(
    private val context: Context,
) {

    private val packageName: String = context.applicationContext.packageName

    /**
     * The as? cast yields null instead of throwing when the service is absent or is not an
     * AccountManager.
     */
    private fun getAccountManager(): AccountManager? = context.getSystemService(Context.ACCOUNT_SERVICE) as? AccountManager

    fun cleanupAccounts() {
        val am = getAccountManager()
        am?.accounts
            ?.toList()
            ?.filter {
                it.type.intern() == "$packageName.ACCOUNT"
            }?.forEach {
                am.removeAccount(it, null, null, null)
            }
    }
}
