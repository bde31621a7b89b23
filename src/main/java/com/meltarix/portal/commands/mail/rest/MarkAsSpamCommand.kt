/*
 * Marks a fixed list of mail uids as spam on the server for one account, then updates the local
 * store to match the reply. doCommand sends the request and turns a failed status or a missing
 * account into a QueueException. It passes any body to handleResponseBody, which deletes local
 * mails the server no longer lists.
 */
package com.meltarix.portal.commands.mail.rest

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.commands.Command
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.mailsync.exception.NetworkCommandHelper
import com.meltarix.portal.android.mail.mailsync.exception.QueueException
import com.meltarix.portal.android.mail.mailsync.response.RestMessagesHeadersListResponse
import com.meltarix.portal.database.providers.clients.MailProviderClient
import com.meltarix.portal.network.MailCommunicatorProvider
import timber.log.Timber
import java.util.ArrayList

/**
 * The Command to mark mails as spam using the rest endpoint.
 */
class MarkAsSpamCommand(private val mailCommunicatorProvider: MailCommunicatorProvider,
                        private val mailProviderClient: MailProviderClient,
                        private val account: Account,
                        private val messageUids: List<String>) : Command<CommandResult> {
    @Throws(QueueException::class)
    override fun doCommand(): CommandResult? {
        try {
            val response = mailCommunicatorProvider.getMailCommunicator(account.toAccountId()).markAsSpam(messageUids)!!
            if (!response.isSuccessful) {
                throw QueueException("Could not mark as spam the request was not successful: " + response.code(), true)
            }

            // A null body still yields SUCCESS and leaves every local mail untouched.
            handleResponseBody(response.body())
            return CommandResult.SUCCESS
        } catch (e: RequestException) {
            // If the helper returns instead of throwing, the command reports no result by
            // returning null.
            NetworkCommandHelper.handleRequestException(e)
            return null
        } catch (e: AccountUnavailableException) {
            throw QueueException("Could not mark as spam since account is gone", true)
        }

    }

    private fun handleResponseBody(body: RestMessagesHeadersListResponse?) {
        if (body == null) {
            return
        }

        // When hasMails is false, every requested uid is deleted locally, not just a subset.
        if (!body.hasMails()) {
            Timber.i("Removing all mails since they are directly deleted")
            mailProviderClient.deleteMailsByUuid(messageUids)
        } else {
            // Only a count mismatch starts the per-uid scan, so equal counts skip deletion even if
            // the uids differ. Example: three uids sent and two mails returned; the one uid that
            // matches no getMailURI is deleted.
            if (body.mails.size != messageUids.size) {
                val deletedMails = ArrayList<String>()
                // mails missing from the response are gone on the server
                for (candidateUid in messageUids) {
                    // Compares one sent uid against the getMailURI of every returned mail, so the
                    // scan grows with the product of both list sizes.
                    if (body.mails.none { mailInResponse -> mailInResponse.getMailURI() == candidateUid }) {
                        deletedMails.add(candidateUid)
                    }
                }
                Timber.i("Removing gone mails %s", deletedMails)
                mailProviderClient.deleteMailsByUuid(deletedMails)
            } else {
                Timber.i("No mails removed")
            }
        }

    }
}
