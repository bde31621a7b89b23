/*
 * Identifies a clicked mail; preloadAndStoreMailMetadata returns it and startMailDetails consumes
 * it.
 */
package com.meltarix.portal.newsletter

import com.meltarix.portal.model.Folder

data class MailClickedInfo(
    val accountId: Long,
    val folder: Folder,
    val messageId: Long,
    val mailDate: Long,
    val mailUuid: String
)
