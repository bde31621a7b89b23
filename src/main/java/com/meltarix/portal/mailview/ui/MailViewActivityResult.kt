package com.meltarix.portal.mailview.ui

import com.meltarix.portal.model.Folder

/**
 * This models the result handed back by the mail view to its caller.
 */
data class MailViewActivityResult(
    val accountId: Long,
    val folder: Folder
)
