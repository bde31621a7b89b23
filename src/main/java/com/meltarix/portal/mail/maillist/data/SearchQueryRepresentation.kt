/*
 * Search-query list for one account, typed FolderType.Special.Search, passing 0 and accountId
 * upward.
 */
package com.meltarix.portal.mail.maillist.data

import com.meltarix.portal.android.mail.types.FolderType

data class SearchQueryRepresentation(
    val query: String,
    override val accountId: Long,
) : MailListRepresentation(FolderType.Special.Search, 0, accountId)
