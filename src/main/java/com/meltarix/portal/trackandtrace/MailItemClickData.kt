/*
 * Pairs the clicked mail's id with a folder id and a list of mail UUIDs.
 */
package com.meltarix.portal.trackandtrace

data class MailItemClickData(
        val mailUuids: List<String>,
        val folderId: Long,
        val clickedItemMailId: Long
)
