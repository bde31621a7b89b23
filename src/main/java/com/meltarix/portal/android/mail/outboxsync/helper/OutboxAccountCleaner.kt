/*
 * Deletes all outbox mail of an account when that account's data is cleaned. It forwards the
 * account id to OutboxDao, and the Context is not used.
 */
package com.meltarix.portal.android.mail.outboxsync.helper

import android.content.Context
import com.meltarix.portal.android.mail.contracts.AccountCleaningData
import com.meltarix.portal.android.mail.contracts.AccountDataHolder
import com.meltarix.portal.android.mail.outboxsync.dao.OutboxDao

class OutboxAccountCleaner(
        private val outboxDao: OutboxDao
) : AccountDataHolder {

    override fun cleanAccountData(context: Context, cleaningData: AccountCleaningData) {
        outboxDao.deleteMailByAccountId(cleaningData.accountId)
    }
}
