package com.meltarix.portal.android.mail.outboxsync.operation.network

/**
 * Address arrays are written as given and may be empty; fromAddressArray is only sent when a
 * disposition notification is requested.
 */
class MailSubmissionMail(
    val from: String,
    val fromAddressArray: Array<String>,
    val toAddressArray: Array<String>,
    val ccAddressArray: Array<String>,
    val bccAddressArray: Array<String>,
    val subject: String?,
    val creationDate: Long,
    val priorityInt: Int,
    val dispositionNotificationRequested: Boolean,
    val isHtml: Boolean,
    /**
     * Where the mail part of the mailbody is located
     *
     * @return string identifying the mailbody payload, e.g. file:/
     */
    val bodyUriString: String
)
