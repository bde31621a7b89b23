/*
 * Builds an AccessTokenProvider for one account by pairing the platform account manager, taken
 * from the held Context, with the Android account that the app's own AccountManager maps from the
 * AccountId.
 */
package com.meltarix.portal.android.mail.login.fedcm.data

import android.content.Context
import com.meltarix.portal.android.lib.requestflow.AccessTokenProvider
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.manager.AccountManager

class AccessTokenProviderFactory(
    private val context: Context,
    private val accountManager: AccountManager
) {
    /**
     * The system account manager is fetched from the context on each call, while getAndroidAccount
     * decides which Android account the provider is bound to.
     */
    fun provideAccessTokenProvider(accountId: AccountId) =
        AccessTokenProvider.newInstance(
            android.accounts.AccountManager.get(context),
            accountManager.getAndroidAccount(accountId)
        )
}
