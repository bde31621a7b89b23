/*
 * Sealed base carrying folder type, optional expiry days and owning account.
 */
package com.meltarix.portal.mail.maillist.data

import com.meltarix.portal.android.mail.types.FolderType

sealed class MailListRepresentation(
    open val type: FolderType,
    open val expiryDays: Int?,
    open val accountId: Long
)
