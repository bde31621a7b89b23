/*
 * Holds a folder's identity, name, refresh flag and last-sync value, and overrides the type,
 * expiry and account properties that it also passes to the sealed base.
 */
package com.meltarix.portal.mail.maillist.data

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder

data class FolderRepresentation(
    val id: Long,
    val isVirtual: Boolean,
    override val type: FolderType,
    val name: String,
    val isRefreshing: Boolean,
    val lastSynced: Long,
    override val expiryDays: Int?,
    override val accountId: Long
) : MailListRepresentation(type, expiryDays, accountId) {
    /**
     * Only id and isVirtual reach the Folder, so name, type and sync state are dropped.
     */
    fun toFolder(): Folder =
        Folder.withFolderId(
            folderId = id,
            isVirtual = isVirtual
        )
}
