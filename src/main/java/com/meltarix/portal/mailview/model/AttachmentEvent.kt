/*
 * Defines the attachment events of the mail view: an action plus three download outcomes, each a
 * subclass carrying the affected attachment.
 */
package com.meltarix.portal.mailview.model

sealed class AttachmentEvent(val attachment: MailViewAttachment) : Event {
    class Action(attachment: MailViewAttachment) : AttachmentEvent(attachment)
    class DownloadStarted(attachment: MailViewAttachment) : AttachmentEvent(attachment)
    class Downloaded(attachment: MailViewAttachment) : AttachmentEvent(attachment)
    class DownloadError(attachment: MailViewAttachment) : AttachmentEvent(attachment)
}
