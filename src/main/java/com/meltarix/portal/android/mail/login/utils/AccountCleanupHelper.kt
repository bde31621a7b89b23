package com.meltarix.portal.android.mail.login.utils

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context

/**
 * Helper class to remove accounts that were stored with a wrong account type.
 */
class AccountCleanupHelper(private val context: Context) {

    private val packageName = context.applicationContext.packageName

    /**
     * Returns null if the service is missing or is not an AccountManager, which makes cleanup a
     * no-op.
     */
    private fun getAccountManager(): AccountManager? = context.getSystemService(Context.ACCOUNT_SERVICE) as? AccountManager

    /**
     * Removes all accounts whose type is "<packageName>.ACCOUNT".
     */
    fun cleanupAccounts() {
        val mgr = getAccountManager() ?: return
        // Iterates over a copied list so that removals do not affect the array being walked.
        mgr.accounts.toList()
            .filter { it.type.intern() == "$packageName.ACCOUNT" }
            .forEach { mgr.removeAccount(it, null, null, null) }
    }
}
