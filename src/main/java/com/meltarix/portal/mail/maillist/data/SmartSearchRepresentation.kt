/*
 * Holds smart-search state and query; like the other search representations, it passes
 * FolderType.Special.Search, 0 and accountId to the base.
 */
package com.meltarix.portal.mail.maillist.data

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.SmartSearchState

data class SmartSearchRepresentation(
    val state: SmartSearchState,
    override val accountId: Long,
    val query: String
) : MailListRepresentation(FolderType.Special.Search, 0, accountId)
