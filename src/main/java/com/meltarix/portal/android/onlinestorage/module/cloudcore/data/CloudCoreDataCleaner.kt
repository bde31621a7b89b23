package com.meltarix.portal.android.onlinestorage.module.cloudcore.data

import android.content.Context
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.RestFSDatabaseHelper

/**
 * Deletes cloudcore data for an account.
 **/
class CloudCoreDataCleaner(val context: Context) {

    /**
     * Removes cloudcore data (e.g. database) for an account.
     */
    fun cleanForAccount(accountId: AccountId) {
        // release the db connection
        RestFSDatabaseHelper.getInstance(context, accountId).release()

        // The connection is released before deletion so the database file is not removed while
        // still held open.
        RestFSDatabaseHelper.deleteDatabase(context, accountId)
    }

}
