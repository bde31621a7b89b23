/*
 * Collects preview texts per mail identifier. Once five distinct identifiers are pooled, it tries
 * to download and store each body, then empties the pool.
 */
package com.meltarix.portal.commands.mail.rest

import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader.PreviewEventData
import com.meltarix.portal.network.MailCommunicator

internal suspend fun TextBodyDownloader.onPreviewDownloaded(
    event: PreviewEventData,
    previewDownloadPool: MutableMap<String, String>,
    mailEntities: MutableMap<String, MailEntity>,
    mailCommunicator: MailCommunicator
) {
    previewDownloadPool[event.mailIdentifier] = event.preview

    // bodies are downloaded in batches of five collected previews
    if (previewDownloadPool.size == 5) {
        val iterator = previewDownloadPool.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val mail = mailEntities[entry.key]
            val isDownloaded = tryDownloadAndStoreBody(
                mail = mail,
                mailCommunicator = mailCommunicator,
                preview = entry.value
            )
            // Only downloaded mails leave mailEntities; failed ones stay there, although the pool
            // is cleared either way.
            if (isDownloaded) {
                mailEntities.remove(entry.key)
            }
        }
        previewDownloadPool.clear()
    }
}
