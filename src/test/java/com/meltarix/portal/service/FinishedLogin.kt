package com.meltarix.portal.service

import android.content.Context
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.account.data.AccountBuilder
import com.meltarix.portal.injection.ComponentProvider
import org.robolectric.Shadows.shadowOf

/**
 * The program's own account as RestAccountSetUpController leaves it after a finished login (that login itself stops at
 * the hidden R.raw.oauth2): built from the login's draft, saved and added to the app's Preferences as last used, and
 * the Android account with the tokens the test names.
 */
object FinishedLogin {
    fun account(context: Context, email: String, brand: AccountBrand, tokens: Map<String, String> = emptyMap()): Account {
        val preferences = ComponentProvider.getApplicationComponent().preferences
        val account = Account(AccountBuilder(email = email).apply { this.brand = brand; canUseContactSync = true }.build())
        account.save(preferences, true)
        preferences.addNewAccount(account)
        preferences.setLastUsedAccountId(account.id)
        val systemAccounts = android.accounts.AccountManager.get(context)
        if (account.androidAccount !in systemAccounts.accounts) shadowOf(systemAccounts).addAccount(account.androidAccount)
        tokens.forEach { (scope, token) -> systemAccounts.setAuthToken(account.androidAccount, scope, token) }
        return account
    }
}

