/*
 * Stores a composed mail in an account folder and hands it to the plugin for sending, all inside
 * one deferred Single. sendMail looks up the target folder and picks the REST or IMAP creator by
 * account type. It then inserts the entity, records To, Cc and Bcc addresses as known receivers,
 * and passes the inserted id to the plugin. Nothing runs until the Single is subscribed.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.database.dao.FolderDao
import com.meltarix.portal.android.database.dao.MailDao
import com.meltarix.portal.android.mail.compose.data.ComposeMailRepresentation
import com.meltarix.portal.android.mail.compose.data.QuotedMail
import com.meltarix.portal.android.mail.compose.helper.AddressParser
import com.meltarix.portal.android.mail.knownreceivers.KnownReceiversRepo

import io.reactivex.Single

import javax.inject.Inject

class MailSender @Inject constructor(private val mailDao: MailDao,
                                     private val knownReceiversRepo: KnownReceiversRepo,
                                     private val folderDao: FolderDao,
                                     private val addressParser: AddressParser,
                                     private val composeModulePlugin: ComposeModule.ComposeModulePlugin,
                                     private val restMailEntityCreator: RestMailEntityCreator,
                                     private val imapMailEntityCreator: ImapMailEntityCreator) {

    fun sendMail(composeMailRepresentation: ComposeMailRepresentation, quotedMail: QuotedMail? = null): Single<MailIdAndType> {
        return Single.fromCallable {
            // Throws when the account has no folder of the requested type, which errors the Single
            // before anything is written.
            val targetFolderId = getOutBoxFolderId(composeMailRepresentation.accountId)

            val accountType = composeModulePlugin.getAccountType(composeMailRepresentation.accountId)
            val mail = when (accountType) {
                ComposeModule.AccountType.REST -> {
                    restMailEntityCreator.create(composeMailRepresentation, targetFolderId, quotedMail)
                }
                ComposeModule.AccountType.IMAP -> {
                    imapMailEntityCreator.create(composeMailRepresentation, targetFolderId, quotedMail)
                }
            }
            val insertedMail = mailDao.insertMail(mail)

            // Receivers are recorded as soon as the mail is stored, before the plugin is asked to
            // send it.
            markAsContacted(composeMailRepresentation.toAddresses)
            markAsContacted(composeMailRepresentation.carbonCopyAddresses)
            markAsContacted(composeMailRepresentation.blindCarbonCopyAddresses)
            // Without an id nothing is sent, and the callable returns null instead of a
            // MailIdAndType.
            insertedMail.id?.let {
                composeModulePlugin.sendMail(it)
            }
            insertedMail.id?.let { MailIdAndType(it, accountType) }
        }
    }

    private fun getOutBoxFolderId(accountId: Long): Long {
        return folderDao.getFoldersByType(accountId, 4).firstOrNull()?.id
                ?: throw IllegalStateException("Failed to load outbox folder, does it exist? ")
    }

    private fun markAsContacted(receivers: String) {
        addressParser.parseUnencoded(receivers)
                .filter { it.address != null }
                .forEach { knownReceiversRepo.addOrIncrementKnownReceiver(it.personal?.trim(), it.address!!) }
    }


}
