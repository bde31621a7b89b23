/*
 * Deletes an account's mobile-context cache: the uuid is resolved to the manager's account, then
 * to its Android account, whose name selects the cache under the app's files directory and the
 * mobile_context_path string resource.
 */
package com.meltarix.portal.network

import android.content.Context
import com.meltarix.portal.android.lib.requestflow.MobileContextCache
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.mail.R
import java.util.Objects

class MobileContextCacheCleaner(private val accountManager: AccountManager) {
    fun cleanCache(context: Context, accountUuid: String) {
        val account2 = accountManager.getAccount(accountUuid)
        val account = accountManager.getAndroidAccount(account2.accountId)
        val mobileContextCache = MobileContextCache(
            Objects.requireNonNull(context.filesDir),
            Objects.requireNonNull(context.getString(R.string.mobile_context_path)),
            Objects.requireNonNull(account.name)
        )
        mobileContextCache.deleteCache()
    }
}
