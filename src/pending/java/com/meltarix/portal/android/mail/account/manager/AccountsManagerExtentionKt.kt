/*
 * Extension helpers for account state: one picks the account in current use, treating a unified
 * selection as the default account, and the other renders the stored account preferences as a
 * multi-line text report.
 */
@file:JvmName("AccountsManagerExtentionKt")

package com.meltarix.portal.android.mail.account.manager

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.UnifiedAccount
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface

private const val INVALID_ACCOUNT_ID = -333L

fun AccountManager.getCurrentAccount(): Account2? {
    // A UnifiedAccount result is tested first and swapped for the default account; an Account2 is
    // returned as is, and anything else, including null, gives null.
    return when (val accountVariant = getLastUsedAccount()) {
        is UnifiedAccount -> getDefaultAccount()
        is Account2 -> accountVariant
        else -> null
    }
}

@Suppress("MaxLineLength")
fun PreferencesInterface.report(header: String = "Account list state"): String {
    // Account ids are bracketed and joined with "; ", so ids 4 and 7 give "[4; 7]"; an empty list
    // prints "empty".
    val accounts = when (getAccounts().isNotEmpty()) {
        true -> "[${getAccounts().map { it.id }.joinToString(separator = "; ")}]"
        else -> "empty"
    }

    val lastUsedAccountId = getLastUsedAccountId(INVALID_ACCOUNT_ID)
    val lastEnteredAccountId = getLastEnteredAccountId()
    // With no default model, the report prints "defaultAccount = null".
    val defaultAccountId = getDefaultAccountInterfaceModel()?.id

    return """
        $header
        account list: $accounts
        lastUsedAccount = $lastUsedAccountId
        lastEnteredAccount = $lastEnteredAccountId
        defaultAccount = $defaultAccountId
    """.trimIndent()
}
