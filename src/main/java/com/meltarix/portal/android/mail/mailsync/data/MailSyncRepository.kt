/*
 * Wraps the Room mail database for the sync code: it reads, inserts, updates and deletes mails,
 * attachments, virtual-folder cross-references and per-mail trusted-dialog and schema.org rows.
 * Each DAO property fetches its DAO from the lazily provided database on every access, so the
 * database is only created when a DAO is first needed. insertOrReplaceMailsList writes the mails
 * first and then links the side rows to the returned row ids by list position. Batch lookups and
 * deletes split their inputs into chunks of 950 and merge the results. A caller that needs several
 * calls to succeed or fail together wraps them in runInTransaction.
 */
package com.meltarix.portal.android.mail.mailsync.data

import androidx.room.withTransaction
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.database.room.dao.AttachmentDao
import com.meltarix.portal.android.database.room.dao.FolderDao
import com.meltarix.portal.android.database.room.dao.MailDao
import com.meltarix.portal.android.database.room.dao.MailVirtualFolderXRefDao
import com.meltarix.portal.android.database.room.dao.SchemaOrgMailIdDao
import com.meltarix.portal.android.database.room.dao.TrustedDialogDiscountOfferDao
import com.meltarix.portal.android.database.room.dao.TrustedDialogImageDao
import com.meltarix.portal.android.database.room.dao.VirtualFolderDao
import com.meltarix.portal.android.database.room.entities.AttachmentEntity
import com.meltarix.portal.android.database.room.entities.FolderEntity
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.database.room.entities.MailIdEntity
import com.meltarix.portal.android.database.room.entities.MailVirtualFolderXRefEntity
import com.meltarix.portal.android.database.room.entities.SchemaOrgMailIdEntity
import com.meltarix.portal.android.database.room.entities.TrustedDialogDiscountOfferEntity
import com.meltarix.portal.android.database.room.entities.TrustedDialogImageEntity
import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity
import com.meltarix.portal.android.mail.mailsync.response.DiscountOffer
import com.meltarix.portal.android.mail.types.MailTypes
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MessageType
import dagger.Lazy
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class MailSyncRepository(private val database: Lazy<MailDatabase>) {

    /**
     * The getter re-reads database.get() each time rather than caching the DAO, so building this
     * repository never opens the database.
     */
    private val mailDao: MailDao
        get() = database.get().mailDao()
    private val attachmentDao: AttachmentDao
        get() = database.get().attachmentDao()
    private val mailVirtualFolderXRefDao: MailVirtualFolderXRefDao
        get() = database.get().mailVirtualFolderXRefDao()
    private val virtualFolderDao: VirtualFolderDao
        get() = database.get().virtualFolderDao()
    private val folderDao: FolderDao
        get() = database.get().folderDao()
    private val trustedDialogImageDao: TrustedDialogImageDao
        get() = database.get().trustedDialogImageDao()
    private val trustedDialogDiscountOfferDao: TrustedDialogDiscountOfferDao
        get() = database.get().trustedDialogDiscountOfferDao()
    private val schemaOrgMailIdDao: SchemaOrgMailIdDao
        get() = database.get().schemaOrgMailIdDao()

    /**
     * An empty collection issues no delete; 2000 ids run three deletes of 950, 950 and 100.
     */
    suspend fun deleteMails(mailIds: Collection<Long>) {
        // Deletes at most 950 mails per statement to stay below SQLite's SQLITE_MAX_VARIABLE_NUMBER.
        mailIds.chunked(950).forEach { ids ->
            mailDao.deleteByIds(ids)
        }
    }

    suspend fun getMail(remoteMailUid: String): MailEntity? {
        return mailDao.getMail(remoteMailUid)
    }

    suspend fun getMailByRemoteUuid(accountUuid: String, messageMailURI: String): MailEntity? {
        return mailDao.getMailByRemoteId(accountUuid, messageMailURI)
    }

    /**
     * Results are concatenated in chunk order, and nothing is deduplicated across chunks.
     */
    suspend fun getMailsByRemoteUids(accountUuid: String, remoteMailUids: List<String>): List<MailEntity> {
        // Queries at most 950 uids per statement to stay below SQLite's SQLITE_MAX_VARIABLE_NUMBER.
        return remoteMailUids.chunked(950).flatMap { uids -> mailDao.getMailsByRemoteUids(accountUuid, uids) }
    }

    /**
     * Map keys are positions in mailEntities, not mail ids; for example, trustedDialogImages = {2:
     * [url]} attaches url to the row id returned for the third entity. A null map adds no rows of
     * that kind.
     */
    suspend fun insertOrReplaceMailsList(
        mailEntities: List<MailEntity>,
        trustedDialogImages: Map<Int, List<String>>? = null,
        trustedDialogDiscountOffers: Map<Int, List<DiscountOffer>>? = null,
        schemaOrgMails: Map<Int, Boolean>? = null
    ) {
        // The side-row inserts below pair these ids with the map keys by index, so they rely on
        // the ids coming back in the same order as mailEntities.
        val insertedMailIds = mailDao.insertOrReplaceList(mailEntities)
        insertTrustedDialogImages(insertedMailIds, trustedDialogImages)
        insertTrustedDialogDiscountOffers(insertedMailIds, trustedDialogDiscountOffers)
        insertSchemaOrgMails(insertedMailIds, schemaOrgMails)
    }

    /**
     * Only keys mapped to true produce a row; false, missing keys and a null map are skipped, and
     * the DAO is still called even when the list is empty.
     */
    private suspend fun insertSchemaOrgMails(mailIds: List<Long>, schemaOrgMails: Map<Int, Boolean>?) {
        val entities = mailIds.mapIndexed { i, mailId ->
            if (schemaOrgMails?.get(i) == true) SchemaOrgMailIdEntity(mailId) else null
        }.filterNotNull()
        schemaOrgMailIdDao.insertSchemaOrgMailId(entities)
    }

    private suspend fun insertTrustedDialogDiscountOffers(
        mailIds: List<Long>,
        trustedDialogDiscountOffers: Map<Int, List<DiscountOffer>>?
    ) {
        // All offers for all mails are collected first, so the offers table gets a single insert
        // call.
        val insertEntities = mailIds.flatMapIndexed { i, mailId ->
            if ((trustedDialogDiscountOffers != null) && trustedDialogDiscountOffers.containsKey(i)) {
                // The key was just checked, so the non-null assertion only fails if the map stores
                // an explicit null list.
                trustedDialogDiscountOffers[i]!!.map { offer ->
                    TrustedDialogDiscountOfferEntity(
                        id = 0,
                        mailId = mailId,
                        description = offer.description ?: "",
                        discountCode = offer.discountCode,
                        availabilityStarts =
                        if (offer.availabilityStarts.isNullOrEmpty()) LocalDateTime.now()
                        else LocalDateTime.parse(offer.availabilityStarts, DateTimeFormatter.ISO_DATE_TIME),
                        availabilityEnds =
                        if (offer.availabilityEnds.isNullOrEmpty()) null
                        else LocalDateTime.parse(offer.availabilityEnds, DateTimeFormatter.ISO_DATE_TIME)
                    )
                }
            } else {
                emptyList()
            }
        }
        trustedDialogDiscountOfferDao.insertTrustedDialogDiscountOffer(insertEntities)
    }

    /**
     * Unlike the offers, this makes one DAO call per mail that has a key, even when that mail's
     * list is empty.
     */
    private suspend fun insertTrustedDialogImages(mailIds: List<Long>, trustedDialogImages: Map<Int, List<String>>?) {
        mailIds.forEachIndexed { i, mailId ->
            if ((trustedDialogImages != null) && trustedDialogImages.containsKey(i)) {
                trustedDialogImages[i]!!.let {
                    val entities: List<TrustedDialogImageEntity> = it.map { path ->
                        TrustedDialogImageEntity(
                            id = 0,
                            mailId = mailId,
                            trustedDialogImageUrl = path
                        )
                    }
                    trustedDialogImageDao.insertTrustedDialogImages(entities)
                }
            }
        }
    }

    suspend fun updateMail(mailEntity: MailEntity) {
        mailDao.update(mailEntity)
    }

    suspend fun updateList(updatedEntities: List<MailEntity>) {
        mailDao.updateList(updatedEntities)
    }

    /**
     * Only uids of rows with the EMAIL message type are returned.
     */
    suspend fun getMailUidsForAccount(accountUuid: String): List<String> {
        return mailDao.getAllRemoteMailUuids(accountUuid, MessageType.EMAIL.text)
    }

    suspend fun getVirtualFolders(accountUuid: String): List<VirtualFolderEntity> {
        return virtualFolderDao.getVirtualFolders(accountUuid)
    }

    suspend fun insertOrUpdateXRefs(xrefs: List<MailVirtualFolderXRefEntity>) {
        mailVirtualFolderXRefDao.insertOrUpdateList(xrefs)
    }

    /**
     * chunked yields lists, so each chunk is turned back into a set for the DAO.
     */
    suspend fun deleteXRefsByMailIds(mailIds: Set<Long>) {
        // Chunked like deleteMails to stay below SQLite's SQLITE_MAX_VARIABLE_NUMBER.
        mailIds.chunked(950).forEach { ids -> mailVirtualFolderXRefDao.deleteByMailIds(ids.toSet()) }
    }

    suspend fun insertAttachmentList(attachmentEntities: List<AttachmentEntity>) {
        attachmentDao.insertAttachmentList(attachmentEntities)
    }

    suspend fun getAttachments(mailId: Long): List<AttachmentEntity> {
        return attachmentDao.getAttachments(mailId)
    }

    suspend fun getMailId(folder: Folder.ImapFolder, mailUid: String): Long {
        val mailId = mailDao.getMail(folder.folderId, mailUid)?.id
        // MAIL_INVALID_ID is returned when the folder has no mail with this uid, so callers must
        // compare against it rather than null.
        return if (mailId == null) MailTypes.MAIL_INVALID_ID else mailId
    }

    /**
     * An empty uid list returns an empty list without querying, and matches are appended in chunk
     * order.
     */
    suspend fun getExistingRemoteMailUids(folder: Folder.ImapFolder, messageUids: List<String>): List<String> {
        val result = ArrayList<String>()
        // Queries at most 950 uids per statement to stay below SQLite's SQLITE_MAX_VARIABLE_NUMBER.
        messageUids.chunked(950).forEach { uuids ->
            result.addAll(mailDao.getSpecificDistinctRemoteMailUids(folder.folderId, uuids))
        }
        return result
    }

    suspend fun getSyncedMailIds(uuid: String, folder: Folder.ImapFolder): List<MailIdEntity> {
        return mailDao.getSyncedMailIds(uuid, folder.folderId)
    }

    /**
     * Returns whatever getExistingMailIdsFor yields per chunk, flattened in order; empty input
     * makes no query.
     */
    suspend fun getExistingRemoteMailUidsInVirtualFolder(
        virtualFolder: Folder.VirtualFolder,
        messageUids: List<String>
    ): List<String> {
        // Like the IMAP variant, queries at most 950 uids per statement to stay below SQLite's
        // SQLITE_MAX_VARIABLE_NUMBER.
        return messageUids.chunked(950).flatMap { uuids ->
            mailVirtualFolderXRefDao.getExistingMailIdsFor(virtualFolder.folderId, uuids)
        }
    }

    suspend fun getSyncedMailIdsInVirtualFolder(virtualFolder: Folder.VirtualFolder): List<MailIdEntity> {
        return mailVirtualFolderXRefDao.getSyncedMailIds(virtualFolder.folderId)
    }

    suspend fun getFolder(folderIdentifier: String): FolderEntity? {
        return folderDao.getFolder(folderIdentifier)
    }

    suspend fun getNumberOfSyncedMails(virtualFolder: Folder.VirtualFolder): Int {
        return virtualFolderDao.getNumberOfSyncedMails(virtualFolder.folderId)
    }

    /**
     * Room's withTransaction commits when the block returns and rolls back and rethrows if it
     * throws. DAOs fetched inside the block come from the same database.get() instance, so their
     * calls join the transaction.
     */
    suspend fun runInTransaction(function: suspend () -> Unit) {
        database.get().withTransaction(function)
    }
}
