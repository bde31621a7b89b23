/*
 * Account cleanup hook that deletes every stored draft of the account being cleaned; the context
 * argument is not used.
 */
package com.meltarix.portal.android.mail.draftsync.helper

import android.content.Context
import com.meltarix.portal.android.mail.contracts.AccountCleaningData
import com.meltarix.portal.android.mail.contracts.AccountDataHolder
import com.meltarix.portal.android.mail.draftsync.dao.DraftDao

class DraftAccountCleaner(private val draftDao: DraftDao) : AccountDataHolder {

    override fun cleanAccountData(context: Context, cleaningData: AccountCleaningData) {
        draftDao.deleteDraftsByAccountId(cleaningData.accountId)
    }
}
