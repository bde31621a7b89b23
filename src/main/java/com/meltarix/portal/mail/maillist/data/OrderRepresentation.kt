/*
 * Lists the given remote mail UIDs, typed as FolderType.Special.Search with 0 and accountId.
 */
package com.meltarix.portal.mail.maillist.data

import com.meltarix.portal.android.mail.types.FolderType

data class OrderRepresentation(
    val remoteMailUids: List<String>,
    override val accountId: Long,
) : MailListRepresentation(FolderType.Special.Search, 0, accountId)
