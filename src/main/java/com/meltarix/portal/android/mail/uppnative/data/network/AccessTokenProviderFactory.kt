/*
 * Creates an access token provider for an Android account, backed by the system AccountManager
 * obtained from the application context.
 */
package com.meltarix.portal.android.mail.uppnative.data.network

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context

import com.meltarix.portal.android.lib.requestflow.AccessTokenProvider

class AccessTokenProviderFactory(val appContext: Context) {

    fun getAccessTokenProvider(androidAccount: Account): AccessTokenProvider {
        // The AccountManager is fetched on each call rather than stored.
        val accountManager = AccountManager.get(appContext)
        return AccessTokenProvider.newInstance(accountManager, androidAccount)
    }
}
