/*
 * Starred virtual folder: the server condition is value true, and locally it matches visible
 * starred mails of the given account.
 */
package com.meltarix.portal.core.restmail.sync.virtualfolder.folders

import com.meltarix.portal.network.requests.Condition

class FavoritesFolder : VirtualFolder() {

    override val condition: Condition = Condition(value = true)

    override fun sqliteWhereClause(accountId: Long): String =
        "account_id = $accountId AND " + "isHidden = 0 AND isStarred = 1"
}
