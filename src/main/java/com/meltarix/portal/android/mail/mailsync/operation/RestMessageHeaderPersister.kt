/*
 * Writes mail headers from a REST sync into the local mail store in three ways: a plain folder
 * upsert, search results merged into a folder, and a folder diff of deletes, updates and adds.
 * Each path first looks up existing rows by mail URI, so a row's id, body, preview and download
 * state carry over into the rewritten entity. Mail rows are written through the repository (search
 * inserts go through a content-provider bulk insert), then virtual folder cross-references are
 * built and attachments stored. Promotion images, discount offers and the schema flag travel
 * beside the entity list in maps keyed by list position.
 */
package com.meltarix.portal.android.mail.mailsync.operation

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import android.text.TextUtils
import com.meltarix.portal.android.database.room.RoomMailProvider
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.mail.mailsync.MailSyncModuleAdapter
import com.meltarix.portal.android.mail.mailsync.data.MailSyncRepository
import com.meltarix.portal.android.mail.mailsync.data.RestMessageHeaderResponseConverter
import com.meltarix.portal.android.mail.mailsync.data.TrinityAttachmentConverter
import com.meltarix.portal.android.mail.mailsync.response.DiscountOffer
import com.meltarix.portal.android.mail.mailsync.response.RestMessageHeaderResponse
import com.meltarix.portal.android.mail.types.MailSyncState
import com.meltarix.portal.model.Folder
import dagger.Lazy
import timber.log.Timber

/**
 * The module adapter is a dagger Lazy and is only resolved with get() after mails have been
 * written.
 */
internal class RestMessageHeaderPersister(
    private val restMessageHeaderResponseConverter: RestMessageHeaderResponseConverter,
    private val context: Context,
    private val trinityAttachmentConverter: TrinityAttachmentConverter,
    internal val mailSyncRepository: MailSyncRepository,
    internal val mailSyncModuleAdapter: Lazy<MailSyncModuleAdapter>
    ) {

    /**
     * Upserts every header in the list. Attachments come last because insertAttachments finds the
     * row id from folder and URI, and that lookup only succeeds once the mail row exists.
     */
    suspend fun insertMailsToFolder(
        accountId: Long,
        accountUuid: String,
        folder: Folder.ImapFolder,
        messagesToInsert: List<RestMessageHeaderResponse>
    ) {
        val mailUris = messagesToInsert.map { message -> message.getMailURI() }
        // Existing rows are keyed by remoteMailUid; if two stored rows share a URI, associateBy
        // keeps the last one.
        val existingMails = mailSyncRepository.getMailsByRemoteUids(accountUuid, mailUris).associateBy { it.remoteMailUid }

        // Keys are the message's index in messagesToInsert, which matches its entity's index in
        // mailsToInsert. For example, the third message's offers sit under key 2 and its entity at
        // list index 2.
        val trustedDialogImages = mutableMapOf<Int, ArrayList<String>>()
        val discountOffers = mutableMapOf<Int, List<DiscountOffer>>()
        val schemaForOtmEmails = mutableMapOf<Int, Boolean>()
        val mailsToInsert = mutableListOf<MailEntity>()

        messagesToInsert.forEachIndexed { pos, message ->
            val trustedDialogImagesForMail = extractTrustedDialogImages(message)
            trustedDialogImages[pos] = trustedDialogImagesForMail
            discountOffers[pos] = extractTrustedDialogDiscountOffers(message)
            schemaForOtmEmails[pos] = message.attribute.schemaOrgEmail

            // A null lookup means the message is new, so previewDownloaded falls back to 0 and the
            // id, body and preview arguments are null.
            val mail = existingMails[message.getMailURI()]
            val mailEntity =
                restMessageHeaderResponseConverter.convertToMailEntity(
                    mail?.id,
                    context,
                    message,
                    accountId,
                    accountUuid,
                    folder,
                    isVisible = true,
                    previewDownloaded = mail?.previewDownloaded ?: 0,
                    textBody = mail?.textBody,
                    preview = mail?.preview,
                    bodyUri = mail?.bodyUri,
                    bodyDownloaded = mail?.bodyDownloaded,
                    groupIds = message.attribute.groupIds
                )
            mailsToInsert.add(mailEntity)
        }
        mailSyncRepository.insertOrReplaceMailsList(mailsToInsert, trustedDialogImages, discountOffers, schemaForOtmEmails)
        createVirtualFolderXRefs(accountUuid, messagesToInsert)
        // Runs after the mails are written, so the ad refresh sees the new rows.
        mailSyncModuleAdapter.get().updateInboxAdsForFolder(accountUuid, folder)
        messagesToInsert.filter { message -> message.hasAttachments() }.forEach { message -> insertAttachments(message, folder) }
    }

    /**
     * Only URIs not yet stored for the account are inserted. Known ones are patched in place and
     * keep their current sync status.
     */
    suspend fun insertMailsFromSearchIntoFolder(
        accountId: Long,
        accountUuid: String,
        folder: Folder.ImapFolder,
        messagesToAdd: List<RestMessageHeaderResponse>
    ) {
        // All of the account's mail uids are loaded once into a set, so each membership test below
        // is a set lookup instead of a query.
        val foundMailsOnDb = mailSyncRepository.getMailUidsForAccount(accountUuid).toSet()

        val mailsToInsert = ArrayList<ContentValues>()
        messagesToAdd.forEach { message ->
            if (message.getMailURI() !in foundMailsOnDb) {
                val contentValues = restMessageHeaderResponseConverter.fillMailHeadersContentValues(context,
                    message, accountId, accountUuid, folder, true, false, 2
                )
                // put replaces any isHidden value already present in the filled ContentValues, so
                // search results are stored with isHidden set to 0.
                contentValues.put("isHidden", 0)
                mailsToInsert.add(contentValues)
            } else {
                // A second lookup per known message. If it returns null, the message is skipped
                // without an update.
                val mailEntity = mailSyncRepository.getMailByRemoteUuid(accountUuid, message.getMailURI())
                mailEntity?.let {
                    val updatedMail = updateMailEntityWithMessageHeaderResponse(accountUuid, folder, message, it, markAsSynced = false)
                    mailSyncRepository.updateMail(updatedMail)
                }
            }
        }
        // bulkInsert returns how many rows the provider actually wrote, which can be lower than
        // mailsToInsert.size; the next line logs both numbers.
        val insertedCount = context.contentResolver.bulkInsert(RoomMailProvider.getMailUriWithNoUpdate(RoomMailProvider.getAuthority(context)), mailsToInsert.toTypedArray())
        Timber.d("Inserted $insertedCount search results into the DB, while we tried to insert ${mailsToInsert.size}")
        createVirtualFolderXRefs(accountUuid, messagesToAdd)

        messagesToAdd.filter { message -> message.hasAttachments() }.forEach { message -> insertAttachments(message, folder) }
    }

    /**
     * Order matters: rows are deleted by local id first, then existing rows are updated, then
     * added messages are upserted. Cross-references cover both updated and added messages.
     */
    suspend fun updateFolder(
        accountId: Long,
        accountUuid: String,
        folder: Folder.ImapFolder,
        messagesToDelete: Iterable<Long>,
        messagesToUpdate: Iterable<RestMessageHeaderResponse>,
        messagesToAdd: Iterable<RestMessageHeaderResponse>
    ) {
        mailSyncRepository.deleteMails(messagesToDelete.toList().filterNotNull())
        val updateMailUris = messagesToUpdate.map { it.getMailURI() }
        val updateExistingMails = mailSyncRepository.getMailsByRemoteUids(accountUuid, updateMailUris).associateBy { it.remoteMailUid }
        val mailsToUpdate = ArrayList<MailEntity>()
        messagesToUpdate.forEach { message ->
            updateExistingMails[message.getMailURI()]?.let {
                val updatedMail = updateMailEntityWithMessageHeaderResponse(accountUuid, folder, message, it)
                mailsToUpdate.add(updatedMail)
            }
        }
        mailSyncRepository.updateList(mailsToUpdate)
        // Attachments for updated mails go straight to insertAttachmentsToDatabase with the known
        // entity id. Unlike insertAttachments, this path does not catch SQLiteConstraintException,
        // so that exception reaches the caller.
        messagesToUpdate.forEach {
            updateExistingMails[it.getMailURI()]?.let { mailEntity ->
                insertAttachmentsToDatabase(it, mailEntity.id)
            }
        }

        val insertMailUris = messagesToAdd.map { it.getMailURI() }
        val existingMails = mailSyncRepository.getMailsByRemoteUids(accountUuid, insertMailUris).associateBy { it.remoteMailUid }
        val trustedDialogImages = mutableMapOf<Int, ArrayList<String>>()
        val discountOffers = mutableMapOf<Int, List<DiscountOffer>>()
        val schemaForOtmEmails = mutableMapOf<Int, Boolean>()
        val mailsToInsert = mutableListOf<MailEntity>()

        // Same position-keyed maps and id reuse as in insertMailsToFolder, so the indices of the
        // maps and of mailsToInsert stay aligned.
        messagesToAdd.forEachIndexed { pos, message ->
            val trustedDialogImagesForMail = extractTrustedDialogImages(message)
            trustedDialogImages[pos] = trustedDialogImagesForMail
            discountOffers[pos] = extractTrustedDialogDiscountOffers(message)
            schemaForOtmEmails[pos] = message.attribute.schemaOrgEmail

            val mail = existingMails[message.getMailURI()]
            val mailEntity =
                restMessageHeaderResponseConverter.convertToMailEntity(
                    mail?.id,
                    context,
                    message,
                    accountId,
                    accountUuid,
                    folder,
                    isVisible = true,
                    previewDownloaded = mail?.previewDownloaded ?: 0,
                    textBody = mail?.textBody,
                    preview = mail?.preview,
                    bodyUri = mail?.bodyUri,
                    bodyDownloaded = mail?.bodyDownloaded,
                    groupIds = message.attribute.groupIds
                )
            mailsToInsert.add(mailEntity)
        }
        mailSyncRepository.insertOrReplaceMailsList(mailsToInsert, trustedDialogImages, discountOffers, schemaForOtmEmails)
        // Adding an Iterable to an Iterable yields a List, which matches the List parameter of the
        // cross-ref helper.
        createVirtualFolderXRefs(accountUuid, messagesToAdd + messagesToUpdate)

        messagesToAdd.filter { message -> message.hasAttachments() }.forEach { message -> insertAttachments(message, folder) }
        mailSyncModuleAdapter.get().updateInboxAdsForFolder(accountUuid, folder)
    }

    /**
     * Builds a fresh mutable list of image strings. It returns an empty list when properties or
     * promotionImages is null.
     */
    private fun extractTrustedDialogImages(message: RestMessageHeaderResponse) =
        message.attribute.properties?.promotionImages?.mapTo(ArrayList<String>()) { p -> p.image }
            ?: ArrayList<String>()

    private fun extractTrustedDialogDiscountOffers(message: RestMessageHeaderResponse): List<DiscountOffer> {
        return message.attribute.properties?.discountOffers ?: emptyList()
    }

    /**
     * The inner call passes its arguments in the other order, so it resolves to a different
     * function, not back to this one. The whole batch of cross-refs runs in one repository
     * transaction.
     */
    private suspend fun createVirtualFolderXRefs(account: String, messagesToInsert: List<RestMessageHeaderResponse>) {
        mailSyncRepository.runInTransaction { createVirtualFolderXRefs(messagesToInsert, account) }
    }

    // Updates the given entity in place and returns it
    private fun updateMailEntityWithMessageHeaderResponse(
        account: String,
        folder: Folder.ImapFolder,
        message: RestMessageHeaderResponse,
        oldEntry: MailEntity,
        markAsSynced: Boolean = true
    ): MailEntity {
        // A null seal URL leaves the entry's previous sealUri in place further down.
        val trustedSealUrl: String? = restMessageHeaderResponseConverter.getTrustedSealUrl(account, message)
        oldEntry.folderId = folder.folderId
        oldEntry.isUnread = !message.isSeen()
        oldEntry.isForwarded = message.isForwarded()
        oldEntry.isAnswered = message.isReplied()
        oldEntry.isStarred = message.isFlagged()
        // The enum ordinal is stored. With markAsSynced false, as in the search path, the status
        // stays unchanged.
        oldEntry.syncStatus = if (markAsSynced) MailSyncState.SYNCED.ordinal else oldEntry.syncStatus
        oldEntry.hasAttachments = message.hasAttachments()
        oldEntry.hasNonInlineAttachments = message.hasNonInlineAttachments()
        // True only when both the submission URI and the deny URI are present; if either is
        // missing, the value is false.
        oldEntry.dispositionNotificationExpected = message.dispositionNotificationSubmissionUri != null &&
            message.denyDispositionNotificationSubmissionUri != null
        oldEntry.mailBodyUri = message.mailBodyURI
        oldEntry.isVisible = true
        oldEntry.isNew = message.attribute.new
        oldEntry.sealUri = trustedSealUrl ?: oldEntry.sealUri
        oldEntry.contentTrusted = message.security.contentTrusted
        oldEntry.mailSenderId = message.attribute.mailSenderId
        return oldEntry
    }

    private suspend fun insertAttachments(message: RestMessageHeaderResponse, folder: Folder.ImapFolder) {
        val mailUri = message.getMailURI()
        // Returns early on an empty URI or when the message reports no attachments, before any
        // database lookup.
        if (TextUtils.isEmpty(mailUri) || !message.hasAttachments()) {
            return
        }

        val mailId = mailSyncRepository.getMailId(folder, mailUri)
        // A non-positive id means no mail row matched this folder and URI, so there is nothing to
        // attach to.
        if (mailId <= 0)
            return
        try {
            insertAttachmentsToDatabase(message, mailId)
        } catch (ex: SQLiteConstraintException) {
            Timber.e(ex, "SQLiteConstraintException while trying to insert mail attachment for ${message.getMailURI()}")
        }
    }

    private suspend fun insertAttachmentsToDatabase(
        message: RestMessageHeaderResponse,
        mailId: Long
    ) {
        val attachments = trinityAttachmentConverter.convertToAttachmentEntity(message.attachments.attachment, mailId)

        // An empty conversion result skips the repository call entirely.
        if (attachments.isNotEmpty()) {
            mailSyncRepository.insertAttachmentList(attachments)
        }
    }
}
