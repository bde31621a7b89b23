package com.meltarix.portal.android.mail.compose.data

/**
 * Data class declaring needed information of a mail to be composed.
 */
@Suppress("LongParameterList")
class ComposeMailRepresentation(
    val fromIdentity: ComposeIdentity,
    val toAddresses: String,
    val carbonCopyAddresses: String,
    val blindCarbonCopyAddresses: String,
    val subject: String,
    val priorityCompose: ComposeMailPriority,
    val readReceiptEnabled: Boolean,
    val composeMailBody: String,
    val composeMailData: ComposeMailData
)
