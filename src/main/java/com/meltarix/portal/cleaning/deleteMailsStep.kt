/*
 * Deletes one account's mails, then deletes the attachments that belong to them.
 */
package com.meltarix.portal.cleaning

import com.meltarix.portal.account.Account

suspend fun deleteMailsStep(cleaner: AccountDataCleaner, account: Account) {
    val deletedMailIds = cleaner.mailRepository.deleteMailsForAccountAndGetDeletedIds(account.uuid)
    // Runs after the mail delete and uses only the ids that delete returned.
    cleaner.attachmentRepository.deleteAttachmentsByMailIds(deletedMailIds)
}
