/*
 * Helpers for account state: report renders the stored account ids and selection settings as text
 * for illegal-state reports, and getCurrentAccount narrows the last-used selection to one account.
 */
package com.meltarix.portal.android.mail.account.manager

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.AccountVariant
import com.meltarix.portal.android.mail.account.data.UnifiedAccount
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.types.AccountTypes

/**
 * An empty list prints "empty", ids 3 and 7 print "[3; 7]", and an unset default prints "null".
 */
fun PreferencesInterface.report(header: String = "Account list state") = """
        $header
        account list: ${if (accounts.isEmpty())
    "empty"
else
    accounts.map { it.id.toString() }.joinToString(prefix = "[", separator = "; ", postfix = "]")
}
        lastUsedAccount = ${getLastUsedAccountId(AccountTypes.ACCOUNT_ID_INVALID)}
        lastEnteredAccount = ${lastEnteredAccountId}
        defaultAccount = ${defaultAccountInterfaceModel?.id.toString()}
    """.trimIndent()

fun AccountManager.getCurrentAccount(): Account2? {
    // In unified mode the default account stands in, so a UnifiedAccount is never returned.
    return when (val lastUsedAccount: AccountVariant? = getLastUsedAccount()) {
        is Account2 -> lastUsedAccount
        is UnifiedAccount -> getDefaultAccount()
        else -> null
    }
}
