/*
 * Carries a folder's id, type and expiry days for a list update.
 */
package com.meltarix.portal.mail.maillist.view.adapter

data class MailListAdapterFolderUpdateNew(
    val folderId: Long,
    val folderType: Int,
    val folderExpiryDays: Int
)
