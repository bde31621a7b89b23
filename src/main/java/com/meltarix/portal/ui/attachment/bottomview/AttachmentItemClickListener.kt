/*
 * Receives the three actions an attachment row reports: save to file, save to cloud, and open.
 */
package com.meltarix.portal.ui.attachment.bottomview

interface AttachmentItemClickListener {
    fun onSaveToFileClicked(attachmentId: Long, position: Int)
    fun onSaveToCloudClicked(attachmentId: Long, attachmentUri: String?, filename: String, temporaryUri: String?, position: Int)
    fun onItemClicked(attachmentId: Long, accountId: Long, mailId: Long)
}
