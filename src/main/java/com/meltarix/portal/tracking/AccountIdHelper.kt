package com.meltarix.portal.tracking

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.mail.maillist.MailListModuleAdapter

class AccountIdHelper(private val mailListModuleAdapter: MailListModuleAdapter) {

    fun getAccountId(accountIdLong: Long): AccountId? {
        // The unified id maps to a fixed unified-account uuid instead of a lookup; any other id
        // asks the adapter, which may return null.
        val accountUuid = if (accountIdLong == AccountTypes.UNIFIED_ACCOUNT_ID) "com.meltarix.portal.ui.database.MailProvider.unified_account"
        else mailListModuleAdapter.getAccountUuid(accountIdLong)

        // Returns null when no uuid was found, so callers must handle a missing account.
        accountUuid?.let { return AccountId(accountUuid, accountIdLong) }

        return null
    }
}
