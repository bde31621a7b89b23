/*
 * Checks that a mail folder belongs to the given sync account by comparing both the numeric
 * account id and the account uuid.
 */
package com.meltarix.portal.commands.mail.rest

import com.meltarix.portal.android.database.orm.MailFolder
import com.meltarix.portal.android.mail.mailsync.sync.MailSyncAccount

object FolderNotFoundResponseHelper {

    @JvmStatic
    fun verifyFolderMatchesAccount(
        account: MailSyncAccount,
        folder: MailFolder,
        throwException: Boolean = true
    ) {
        // A local function, so the message is only formatted when a mismatch is actually thrown.
        fun exception() =
            IllegalArgumentException(
                "The account (${folder.accountId}, ${folder.accountUuid}) of the folder " +
                    "${folder.name} does not match the given account " +
                    "(${account.accountId}, ${account.accountUuid})."
            )

        // A difference in either field counts as a mismatch; with throwException false a mismatch
        // is ignored and the call does nothing.
        if (
            account.accountId != folder.accountId ||
            account.accountUuid != folder.accountUuid
        ) {
            if (throwException) {
                throw exception()
            }
        }
    }
}
