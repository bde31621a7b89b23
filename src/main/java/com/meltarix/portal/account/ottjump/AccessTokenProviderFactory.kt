/*
 * Builds an AccessTokenProvider for one account by resolving its Android account through the
 * injected AccountManager and pairing it with the platform account manager.
 */
package com.meltarix.portal.account.ottjump

import android.content.Context
import com.meltarix.portal.android.lib.requestflow.AccessTokenProvider
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.manager.AccountManager
import javax.inject.Provider

/**
 * Creates an [AccessTokenProvider] for a given account.
 */
class AccessTokenProviderFactory(
    private val appContext: Context,
    private val accountManagerProvider: Provider<AccountManager>
) {

    fun provideAccessTokenProvider(accountId: AccountId): AccessTokenProvider {
        // The Provider is resolved on every call, not at construction, so each call looks up the
        // current AccountManager.
        val account = accountManagerProvider.get().getAndroidAccount(accountId)
        val accAccountManager = android.accounts.AccountManager.get(appContext)
        return AccessTokenProvider.newInstance(accAccountManager, account)
    }

}
