package com.meltarix.portal.ui.maildetails

import com.meltarix.portal.model.Folder

/**
 * Result passed back from the mail view, holding an account id and a folder.
 *
 */
data class MailViewActivityResult(
    val accountId: Long,
    val folder: Folder
)
