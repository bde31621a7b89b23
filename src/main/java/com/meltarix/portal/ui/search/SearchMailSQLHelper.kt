/*
 * Builds the SQL selection string and its bound arguments for a full-text mail search, optionally
 * limited to one account.
 */
package com.meltarix.portal.ui.search

import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.model.MessageType
import kotlin.jvm.JvmStatic

object SearchMailSQLHelper {
    /**
     * Six placeholders, all bound to the same search text; the fixed clauses exclude hidden mails,
     * two folder types and non-email message types, and sender matching is skipped for one folder
     * type.
     */
    private val searchQueryAllAccounts =
        "(( subject LIKE ? OR cc LIKE ? OR bcc LIKE ? OR textbody LIKE ? OR email_to LIKE ? ) " +
            "OR ( folderType != 2 AND email_from LIKE ? ) ) " +
            "AND isHidden = 0 " +
            "AND folderType != 3 " +
            "AND folderType != 1 " +
            "AND mailType = '${MessageType.EMAIL.text}'"

    // the unified account id searches all accounts
    @JvmStatic
    fun getSearchSQLParamHelperFor(query: String, accountId: Long = AccountTypes.UNIFIED_ACCOUNT_ID) : SqlParamData {
        // Starts from the all-accounts query and appends the account filter only for a real
        // account.
        var selectionQuery = searchQueryAllAccounts

        if (accountId != AccountTypes.UNIFIED_ACCOUNT_ID) {
            selectionQuery = "$selectionQuery AND account_id = ?"
        }

        // Counts placeholders in the base query, not in selectionQuery, so the appended account
        // placeholder is left for the account id; for account 5 the args are six copies of the
        // query followed by "5". The query is bound verbatim as each LIKE pattern, so any
        // wildcards must already be in it.
        var selectionArgs = Array(searchQueryAllAccounts.count { it == '?' }) { query }
        if (accountId != AccountTypes.UNIFIED_ACCOUNT_ID) {
            selectionArgs += accountId.toString()
        }
        return SqlParamData(selectionQuery, selectionArgs)
    }
}
