/*
 * Identifies the shown folder by account, optional folder id, and folder type.
 */
package com.meltarix.portal.ui.maillist.viewmodel

import com.meltarix.portal.android.mail.types.FolderType

data class CurrentFolder(val accountId: Long, val folderId: Long?, val folderType: FolderType)
