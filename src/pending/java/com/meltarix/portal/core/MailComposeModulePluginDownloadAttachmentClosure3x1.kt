/*
 * Packages one attachment lookup as a suspend function object over a CoroutineScope, returning the
 * stored entity or null.
 */
package com.meltarix.portal.core

import com.meltarix.portal.android.database.room.entities.AttachmentEntity

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the attachment with the given id from the mail database.
 */
internal class MailComposeModulePluginDownloadAttachmentClosure3x1(
    private val mailComposeModulePlugin: MailComposeModulePlugin,
    private val attachmentId: Long
) : suspend (CoroutineScope) -> AttachmentEntity? {

    override suspend fun invoke(scope: CoroutineScope): AttachmentEntity? {
        // The database is fetched through get() on each invocation, not held by this object.
        return mailComposeModulePlugin.mailDatabase.get().attachmentDao().getAttachment(attachmentId)
    }
}
