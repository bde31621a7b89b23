/*
 * Groups the account and the attachment's name, id and URI into one immutable value.
 */
package com.meltarix.portal.mailview.model

import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava

data class AttachmentSaveToCloudEventData(
    val account: AccountInterfaceJava,
    val attachmentName: String,
    val attachmentId: Long,
    val attachmentUri: String
)
