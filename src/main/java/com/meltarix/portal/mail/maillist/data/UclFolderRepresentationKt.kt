package com.meltarix.portal.mail.maillist.data

/**
 * Creates a [UclFolderRepresentation] by combining a [MailListRepresentation] and an account UUID.
 *
 * @param accountUuid the UUID of the account.
 */
fun MailListRepresentation.toUclFolderRepresentation(accountUuid: String): UclFolderRepresentation = UclFolderRepresentation(
    accountUuid = accountUuid,
    folderType = type
)
