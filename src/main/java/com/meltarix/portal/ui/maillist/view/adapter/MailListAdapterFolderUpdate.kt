/*
 * Read-only folder id, type and expiry-day count, held by each MailListAdapterUpdate.
 */
package com.meltarix.portal.ui.maillist.view.adapter

data class MailListAdapterFolderUpdate(
        val folderId: Long,
        val folderType: Int,
        val folderExpiryDays: Int
)
