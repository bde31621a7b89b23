/*
 * Reads one account's cached user info from a content provider. Each method appends a fixed path
 * for account, settings or quotas under the account's Contract URI and queries all columns with no
 * selection. It then closes the cursor after mapping it. A null cursor from the resolver gives
 * null.
 */
package com.meltarix.portal.android.onlinestorage.restfsrepository

import android.content.Context
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Userinfo

internal class UserInfoDbAccessor(private val context: Context) {

    fun fetchAccountFromDb(accountId: AccountId): Userinfo.Account? =
        context.contentResolver.query(
            Contract.getURI(accountId).buildUpon()
                .appendEncodedPath("userinfo/account").build(),
            null, null, null, null,
        )?.use {
            // Only the first row is mapped. An empty cursor yields null.
            if (it.moveToFirst()) Userinfo.Account.fromCursor(it) else null
        }

    fun fetchSettingsFromDb(accountId: AccountId): Userinfo.Settings? =
        context.contentResolver.query(
            Contract.getURI(accountId)
                .buildUpon()
                .appendEncodedPath("userinfo/settings")
                .build(),
            null, null, null, null,
        )?.use {
            if (it.moveToFirst()) Userinfo.Settings.fromCursor(it) else null
        }

    fun fetchQuotasFromDb(accountId: AccountId): Userinfo.Quotas? =
        context.contentResolver.query(
            Contract.getURI(accountId)
                .buildUpon()
                .appendEncodedPath("userinfo/quotas")
                .build(),
            null, null, null, null,
        )?.use {
            // Unlike the other two methods, this one passes the whole cursor to the Quotas
            // constructor. An empty result still yields an object rather than null.
            Userinfo.Quotas(it)
        }
}
