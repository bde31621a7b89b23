package com.meltarix.portal.mail.maillist.data

import com.meltarix.portal.android.mail.types.FolderType

/**
 * The folder representation for the UCL.
 *
 * @property accountUuid the UUID of the account.
 * @property folderType the folder type to display.
 */
data class UclFolderRepresentation (
    val accountUuid: String?,
    val folderType: FolderType
)
