/*
 * Turns Room rows for mails, folders, attachments and ads into flows and lists for a mail list,
 * plus a few writes. The DAOs come from a lazily created database. Filter sets are turned by the
 * companion extensions into three lists of allowed boolean values, and every filtered mail query
 * receives all three. Flows get distinctUntilChanged so an unchanged query result is not emitted
 * again, and most map rows to MailListEntity. Batch lookups split id lists into chunks of 950 and
 * merge the per-chunk results, and endless ads are written as mail rows inside one transaction.
 */
package com.meltarix.portal.repository

import android.content.Context
import androidx.room.withTransaction
import com.meltarix.portal.android.database.repository.BaseRepository
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.database.room.dao.AttachmentDao
import com.meltarix.portal.android.database.room.dao.FolderDao
import com.meltarix.portal.android.database.room.dao.MailDao
import com.meltarix.portal.android.database.room.dao.MailVirtualFolderXRefDao
import com.meltarix.portal.android.database.room.dao.SchemaOrgMailIdDao
import com.meltarix.portal.android.database.room.dao.TrustedDialogDiscountOfferDao
import com.meltarix.portal.android.database.room.dao.TrustedDialogImageDao
import com.meltarix.portal.android.database.room.dao.VirtualFolderDao
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.database.room.entities.MailVirtualFolderXRefEntity
import com.meltarix.portal.android.database.room.entities.TrustedDialogDiscountOfferEntity
import com.meltarix.portal.android.database.room.entities.TrustedDialogImageEntity
import com.meltarix.portal.android.database.room.entities.toMailListEntity
import com.meltarix.portal.android.mail.advertising.domain.inboxad.inhouse.EndlessMailListAdItem
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.mail.types.MailSyncState
import com.meltarix.portal.flow.filterIterable
import com.meltarix.portal.flow.mapIterable
import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.data.toFolderRepresentation
import com.meltarix.portal.mail.maillist.helper.convertToMailListAttachmentViewDataItem
import com.meltarix.portal.mail.maillist.ui.MailListAttachmentView
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MessageType
import com.meltarix.portal.ui.maillist.viewmodel.MailFilter
import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext

/**
 * The database arrives as a dagger Lazy, so it is only built on the first DAO access;
 * backgroundDispatcher is used only by the methods that wrap their work in withContext.
 */
class MailListRepository(
    private val mailDatabase: Lazy<MailDatabase>,
    private val context: Context,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseRepository(mailDatabase) {

    /**
     * Each DAO property is a getter, not a stored field, so every access calls mailDatabase.get()
     * and the DAO accessor again.
     */
    private val mailDao get(): MailDao = mailDatabase.get().mailDao()

    private val folderDao get(): FolderDao = mailDatabase.get().folderDao()

    private val virtualFolderDao get(): VirtualFolderDao = mailDatabase.get().virtualFolderDao()

    private val virtualFolderXRefDao get(): MailVirtualFolderXRefDao = mailDatabase.get().mailVirtualFolderXRefDao()

    private val attachmentDao get(): AttachmentDao = mailDatabase.get().attachmentDao()

    private val trustedDialogImageDao get(): TrustedDialogImageDao = mailDatabase.get().trustedDialogImageDao()

    private val trustedDialogDiscountOfferDao get(): TrustedDialogDiscountOfferDao = mailDatabase.get().trustedDialogDiscountOfferDao()

    private val schemaOrgMailIdDao get(): SchemaOrgMailIdDao = mailDatabase.get().schemaOrgMailIdDao()

    /**
     * The unified inbox gets its own multi-folder query. Any other folder's row is observed, and
     * flatMapLatest swaps in a new mail query on each folder emission, cancelling the previous
     * inner flow.
     */
    suspend fun getVisibleMailsFlowByFolder(
        folder: Folder.ImapFolder,
        filterFlags: Set<MailFilter> = setOf()
    ): Flow<List<MailListEntity>> = if (folder == Folder.UnifiedInbox) {
        getVisibleUnifiedInboxMailsFlow(filterFlags)
    } else {
        folderDao.getFolderFlow(folder.folderId)
            .distinctUntilChanged()
            .flatMapLatest { folderEntity ->
                if (folderEntity?.type?.let { FolderType.fromValue(it) } is FolderType.Filter.Favorites) {
                    mailDao.getFavoritesFolderMailFlow(
                        folderEntity.accountId,
                        filterFlags.getIsUnreadFlags(),
                        filterFlags.getHasAttachmentsFlags(),
                        filterFlags.getIsFavoriteFlags()
                    ).distinctUntilChanged()
                        .map { mails -> mails.map { it.toMailListEntity() } }
                } else {
                    // This DAO query already yields MailListEntity, so unlike the favorites branch
                    // it needs no mapping step.
                    mailDao.getVisibleMailsByFolderIdFlow(
                        folder.folderId,
                        filterFlags.getIsUnreadFlags(),
                        filterFlags.getHasAttachmentsFlags(),
                        filterFlags.getIsFavoriteFlags()
                    ).distinctUntilChanged()
                }
            }
    }

    /**
     * Virtual folder rows pass through mapNotNull, so a missing row emits nothing until it
     * appears; IMAP folder rows are mapped as they come.
     */
    fun getFolderFlow(folder: Folder): Flow<FolderRepresentation> = when (folder) {
        is Folder.VirtualFolder -> virtualFolderDao
            .getVirtualFolderFlow(folder.folderId)
            .mapNotNull { it?.toFolderRepresentation() }
            .distinctUntilChanged()

        is Folder.ImapFolder -> folderDao.getFolderFlow(folder.folderId)
            .map { it.toFolderRepresentation() }
            .distinctUntilChanged()
    }

    /**
     * Rows come back in the query's order; getVisibleMailsFlowForSmartSearch is the variant that
     * restores the caller's order.
     */
    fun getVisibleMailsFlowByRemoteMailUids(remoteMailUids: List<String>): Flow<List<MailListEntity>> =
        mailDao
            .getVisibleMailsFlowByRemoteMailUids(remoteMailUids)
            .distinctUntilChanged()
            .map { mails -> mails.map { it.toMailListEntity() } }

    fun getVisibleMailsFlowForFavoritesFolder(
        accountId: Long,
        filterFlags: Set<MailFilter>
    ): Flow<List<MailListEntity>> =
        mailDao
            .getFavoritesFolderMailFlow(
                accountId,
                filterFlags.getIsUnreadFlags(),
                filterFlags.getHasAttachmentsFlags(),
                filterFlags.getIsFavoriteFlags()
            )
            .distinctUntilChanged()
            .map { mails -> mails.map { it.toMailListEntity() } }

    /**
     * The query is wrapped in % wildcards on both sides, so "invoice" is sent as "%invoice%".
     */
    fun getVisibleMailsFlowForSearchQuery(
        accountId: Long,
        searchQuery: String
    ): Flow<List<MailListEntity>> = if (searchQuery.isNotEmpty()) {
        // The unified account id searches across all accounts
        if (accountId == AccountTypes.UNIFIED_ACCOUNT_ID) {
            mailDao.getVisibleMailsFlowForSearchQuery("%$searchQuery%").distinctUntilChanged()
        } else {
            mailDao.getVisibleMailsFlowForSearchQuery(accountId, "%$searchQuery%")
                .distinctUntilChanged()
        }.map { mails -> mails.map { it.toMailListEntity() } }
    } else {
        // An empty query never reaches the database: flowOf emits one empty list and completes.
        flowOf(listOf())
    }

    fun getVisibleMailsFlowForSmartSearch(remoteMailUids: List<String>): Flow<List<MailListEntity>> {
        // Maps each uid to its position, e.g. ["b", "a"] gives {b=0, a=1}, so rows for a and b are
        // sorted back to b, a. For a repeated uid the last index wins, and rows whose uid is
        // missing from the map get a null key, which sortedBy puts first.
        val indexedIdsMap = remoteMailUids.withIndex().associate { it.value to it.index }
        return mailDao
            .getVisibleMailsFlowByRemoteMailUids(remoteMailUids)
            .distinctUntilChanged()
            .map { mails -> mails.sortedBy { indexedIdsMap[it.remoteMailUid] }.map { it.toMailListEntity() } }
    }

    suspend fun getVisibleMailsFlowForVirtualFolder(
        accountId: Long,
        virtualFolder: Folder.VirtualFolder,
        filterFlags: Set<MailFilter> = setOf()
    ): Flow<List<MailListEntity>> {
        // These folder ids are read once when the flow is built, so later folder changes do not
        // alter the filter below. A null id (no such folder for the account) makes its branch
        // never match.
        val inboxFolderId = getFolder(accountId, FolderType.ImapFolder.Inbox)?.id
        val trashFolderId = getFolder(accountId, FolderType.ImapFolder.Trash)?.id
        val spamFolderId = getFolder(accountId, FolderType.ImapFolder.Unknown)?.id

        return virtualFolderXRefDao
            .getVisibleMailsForVirtualFolder(
                virtualFolder.folderId,
                filterFlags.getIsUnreadFlags(),
                filterFlags.getHasAttachmentsFlags(),
                filterFlags.getIsFavoriteFlags()
            )
            .filterIterable {
                // The first matching branch wins: trash mails are always dropped, and inbox and
                // Unknown-type folder mails are always kept. A mail elsewhere stays only if
                // virtualFolderTypes equals the Unread or Favorites filter name or its mailType is
                // not plain email. So a plain email in some other folder, tagged with another
                // virtual folder name, is hidden.
                when {
                    trashFolderId != null && it.folderId == trashFolderId -> false
                    inboxFolderId != null && it.folderId == inboxFolderId -> true
                    spamFolderId != null && it.folderId == spamFolderId -> true
                    else -> {
                        it.virtualFolderTypes == FolderType.Filter.Unread.toFolderName() ||
                            it.virtualFolderTypes == FolderType.Filter.Favorites.toFolderName() ||
                            it.mailType != MessageType.EMAIL.text
                    }
                }
            }
            .distinctUntilChanged()
            .map { mails -> mails.map { it.toMailListEntity() } }
    }

    suspend fun getVisibleUnifiedInboxMailsFlow(filterFlags: Set<MailFilter>): Flow<List<MailListEntity>> {
        // Reads all folders once, not as a flow, and keeps those whose type is among the unified
        // inbox types; folders added later are not picked up by this flow.
        val folderIdsOfUnifiedFolders: List<Long> =
            folderDao.getAllFolders()
                .filter { folder -> FolderType.ImapFolder.unifiedInboxFolders.map { it.value }.contains(folder.type) }
                .map { it.id }

        // The id list always carries the constant Long.MAX_VALUE - 2 besides the real folder ids,
        // so it is never empty even when no folder matches.
        return mailDao
            .getUnifiedInboxMailFlow(
                filterFlags.getIsUnreadFlags(),
                filterFlags.getHasAttachmentsFlags(),
                filterFlags.getIsFavoriteFlags(),
                folderIdsOfUnifiedFolders + listOf(Long.MAX_VALUE - 2)
            )
            .distinctUntilChanged()
            .map { mails -> mails.map { it.toMailListEntity() } }
    }

    suspend fun getMailsByUuid(remoteMailUids: List<String>): List<MailListEntity> =
        mailDao.getMailsByUuid(remoteMailUids).map { it.toMailListEntity() }

    /**
     * Uses the same unified inbox type set as getVisibleUnifiedInboxMailsFlow, filtered only by
     * type and not by account.
     */
    fun getUnifiedFolderFlow(): Flow<List<FolderRepresentation>> = folderDao
        .getByTypesFlow(FolderType.ImapFolder.unifiedInboxFolders.map { it.value }.toSet())
        .mapIterable { it.toFolderRepresentation() }
        .distinctUntilChanged()

    /**
     * Every time the mail id list changes, the search table is synchronized first, then folder ids
     * and the search query are read again. flatMapLatest cancels the previous search flow.
     */
    fun getVisibleMailsFlowForFullTextSearch(accountId: Long, searchQuery: String): Flow<List<MailListEntity>> =
        mailDao.getMailIdsFlow().flatMapLatest { allMailIds ->
            mailDatabase.get().mailSearchDao().synchronizeWithMailTable()
            val folderIds: List<Long> = mailDao.getFolderIdsByAccountId(accountId)

            mailDao
                .getVisibleMailsFlowForFullTextSearch(searchQuery, folderIds, allMailIds)
                .distinctUntilChanged()
                .map { mails -> mails.map { it.toMailListEntity() } }
        }

    /**
     * The unified inbox gets a dedicated DAO update rather than a folder-id update; every other
     * folder updates its own row by id.
     */
    suspend fun updateFolderIsRefreshing(folder: Folder, isRefreshing: Boolean) {
        when (folder) {
            is Folder.VirtualFolder -> virtualFolderDao.updateFolderIsRefreshing(folder.folderId, isRefreshing)

            is Folder.ImapFolder -> when (folder) {
                Folder.UnifiedInbox -> folderDao.updateUnifiedInboxRefreshing(isRefreshing)
                else -> folderDao.updateFolderIsRefreshing(folder.folderId, isRefreshing)
            }
        }
    }

    /**
     * A mail with no non-inline attachments is absent from the map and gets an empty list here.
     */
    suspend fun getNonInlineAttachmentsForMail(mailId: Long) =
        getNonInlineAttachmentsForMails(listOf(mailId)).getOrDefault(mailId, listOf())

    /**
     * With 2000 ids the chunks are 950, 950 and 100, so there are three DAO calls. Each chunk's
     * map is merged with +, and mails without attachments get no key.
     */
    suspend fun getNonInlineAttachmentsForMails(mailIds: List<Long>): Map<Long, List<MailListAttachmentView.DataItem>> =
        mailIds.chunked(950)
            .map { chunk ->
                // attachment type 0: non-inline attachments
                attachmentDao.getAttachments(chunk, setOf(0))
                    .map { attachment -> convertToMailListAttachmentViewDataItem(attachment, context) }
                    .groupBy { it.mailId }
            }
            .fold(mapOf()) { resultMap, chunkResult -> resultMap + chunkResult }

    /**
     * Looks the folder up by account and the stored type value of folderType.
     */
    suspend fun getFolder(accountId: Long, folderType: FolderType.ImapFolder) = folderDao.getFolder(accountId, folderType.value)

    /**
     * Only whether the DAO returns any row matters; the result is true when the list is non-empty.
     */
    suspend fun hasInboxAdsInFolder(folder: Folder) = when (folder) {
        is Folder.VirtualFolder -> virtualFolderDao.getInboxAdsInVirtualFolder(folder.folderId, 1)
        is Folder.ImapFolder -> mailDao.getInboxAdsInImapFolder(folder.folderId, 1)
    }.isNotEmpty()

    /**
     * Matches the virtual folder by account and the enum name of folderType; the overload below
     * matches by folder id alone.
     */
    suspend fun getVirtualFolder(accountId: Long, folderType: FolderType.VirtualFolder) =
        virtualFolderDao.getVirtualFolderFor(accountId, folderType.name)

    suspend fun getVirtualFolder(virtualFolder: Folder.VirtualFolder) =
        virtualFolderDao.getVirtualFolder(virtualFolder.folderId)

    /**
     * A mail with no trusted images gets an empty list.
     */
    suspend fun getTrustedDialogImageUrls(mailId: Long) =
        getTrustedDialogImageUrls(listOf(mailId)).getOrDefault(mailId, listOf())

    /**
     * Rows are grouped per mail and reduced to their URLs within each chunk, then the chunk maps
     * are merged with +.
     */
    suspend fun getTrustedDialogImageUrls(mailIds: List<Long>): Map<Long, List<String>> =
        mailIds.chunked(950)
            .map { chunk ->
                trustedDialogImageDao.getTrustedDialogImages(chunk)
                    .groupBy { it.mailId }
                    .mapValues { it.value.map(TrustedDialogImageEntity::trustedDialogImageUrl) }
            }
            .fold(mapOf()) { resultMap, chunkResult -> resultMap + chunkResult }

    /**
     * Unlike the map-per-chunk methods above, the rows of all chunks are flattened first and
     * grouped once.
     */
    suspend fun getTrustedDialogDiscountOffers(mailIds: List<Long>): Map<Long, List<TrustedDialogDiscountOfferEntity>> =
        mailIds.chunked(950)
            .flatMap { chunk -> trustedDialogDiscountOfferDao.getTrustedDialogDiscountOffers(chunk) }
            .groupBy { it.mailId }

    suspend fun getAllMailIdsWithTrustedImages() = trustedDialogImageDao.getMailIdsWithTrustedImages()

    /**
     * Only the first folder type returned is used; an unknown mail id yields an empty list and
     * falls back to Undefined.
     */
    suspend fun getFolderTypeForMailId(mailId: Long) =
        mailDao.getFolderTypesForMailIds(listOf(mailId))
            .map { FolderType.fromValue(it) }
            .firstOrNull() ?: FolderType.ImapFolder.Undefined

    /**
     * Concatenates the rows of all chunks without grouping or removing duplicates.
     */
    suspend fun getSchemaOrgMails(mailIds: List<Long>) =
        mailIds.chunked(950)
            .flatMap { chunk -> schemaOrgMailIdDao.getSchemaOrgMailId(chunk) }

    suspend fun getAccountIdOfFolder(folder: Folder) = withContext(backgroundDispatcher) {
        // The unified inbox is checked before the general ImapFolder branch; when takes the first
        // match, so placing it later would send it to the per-folder account lookup.
        when (folder) {
            // The unified inbox spans accounts. It reports the same "all accounts" id used by the
            // search query.
            Folder.UnifiedInbox -> AccountTypes.UNIFIED_ACCOUNT_ID
            is Folder.ImapFolder -> folderDao.getAccountIdForFolder(folder.folderId)
            is Folder.VirtualFolder -> virtualFolderDao.getAccountIdForFolder(folder.folderId)
        }
    }

    /**
     * The account lookup, the folder lookup and both inserts share one Room transaction, so the ad
     * row and its cross reference are stored together or not at all.
     */
    suspend fun insertEndlessAdToDb(
        accountUuid: String,
        endlessAd: EndlessMailListAdItem,
        insertionTime: Long,
        isVirtualFolder: Boolean
    ): Unit = withContext(backgroundDispatcher) {
        mailDatabase.get().withTransaction {
            val accountId = mailDatabase.get().accountDao().getAccountId(accountUuid)
            val folderId = when (isVirtualFolder) {
                // For virtual folders the ad's folderId is confirmed against the virtual folder
                // table, and the row's id is used.
                true -> virtualFolderDao.getVirtualFolder(endlessAd.folderId)?.id
                // Ads outside virtual folders go into the account's Inbox. If there is no Inbox (or
                // no virtual folder), folderId stays null and the ad is not stored.
                false -> folderDao.getFolder(accountId, FolderType.ImapFolder.Inbox.value)?.id
            }
            // The ad is stored as a synced, visible mail of type EMAIL_AD with no body. Date and
            // internalDate are both insertionTime, the id comes from the ad, and isUnread is the
            // inverse of isRead. The early return in folderId leaves the transaction before any
            // insert.
            val adMailEntity = MailEntity(
                textBody = null,
                remoteMailUid = endlessAd.uuid,
                folderId = folderId ?: return@withTransaction,
                accountUid = accountUuid,
                accountId = accountId,
                subject = endlessAd.subject,
                sender = endlessAd.sender,
                from = endlessAd.sender,
                replyTo = null,
                to = null,
                cc = null,
                bcc = null,
                date = insertionTime,
                priority = null,
                bodyUri = null,
                preview = endlessAd.previewText,
                syncStatus = MailSyncState.SYNCED.ordinal,
                isHidden = 0,
                bodyDownloaded = 0,
                previewDownloaded = null,
                mailBodyUri = null,
                pgpType = null,
                mailType = MessageType.EMAIL_AD.text,
                id = endlessAd.id,
                internalDate = insertionTime,
                isUnread = !endlessAd.isRead
            )
            val mailId = mailDao.insertPreventReplace(adMailEntity)
            // A virtual folder lists its mails through the cross references; -1: the row was already stored.
            if (isVirtualFolder && mailId != -1L) {
                // For a virtual folder the ad's folderId column holds the virtual folder id, and
                // the cross reference reuses it.
                virtualFolderXRefDao.insertOrUpdateList(
                    listOf(MailVirtualFolderXRefEntity(mailId = mailId, virtualFolderId = adMailEntity.folderId))
                )
            }
        }
    }

    /**
     * Deletes the mail rows whose remote uids are listed, on the background dispatcher.
     */
    suspend fun deleteByUuid(uuids: List<String>): Unit = withContext(backgroundDispatcher) {
        mailDao.deleteByUids(uuids)
    }

    /**
     * Any MessageType is accepted; its text selects the mails whose remote uids are returned.
     */
    suspend fun getMailUuidsByMessageType(emailAd: MessageType): List<String> =
        withContext(backgroundDispatcher) {
            mailDao.getMailUuidsByMessageType(emailAd.text)
        }

    companion object {
        /**
         * READ adds false and UNREAD adds true, so {READ} gives [false]. Both or neither give
         * [false, true], which means no read-state restriction.
         */
        fun Set<MailFilter>.getIsUnreadFlags(): MutableList<Boolean> {
            val isUnreadFlags = mutableListOf<Boolean>()
            if (contains(MailFilter.READ)) {
                isUnreadFlags.add(false)
            }
            if (contains(MailFilter.UNREAD)) {
                isUnreadFlags.add(true)
            }
            if (isUnreadFlags.isEmpty()) {
                isUnreadFlags.addAll(listOf(false, true))
            }
            return isUnreadFlags
        }

        /**
         * ATTACHMENTS gives [true]; otherwise [true, false] lets every mail through, so there is
         * no "without attachments" filter.
         */
        fun Set<MailFilter>.getHasAttachmentsFlags(): MutableList<Boolean> {
            val hasAttachmentsFlags = mutableListOf<Boolean>()
            if (contains(MailFilter.ATTACHMENTS)) {
                hasAttachmentsFlags.add(true)
            }
            if (hasAttachmentsFlags.isEmpty()) {
                hasAttachmentsFlags.addAll(listOf(true, false))
            }
            return hasAttachmentsFlags
        }

        /**
         * FAVORITE gives [true]; without it, [true, false] leaves the favorite state unrestricted.
         */
        fun Set<MailFilter>.getIsFavoriteFlags(): MutableList<Boolean> {
            val isFavoriteFlags = mutableListOf<Boolean>()
            if (contains(MailFilter.FAVORITE)) {
                isFavoriteFlags.add(true)
            }
            if (isFavoriteFlags.isEmpty()) {
                isFavoriteFlags.addAll(listOf(true, false))
            }
            return isFavoriteFlags
        }
    }
}
