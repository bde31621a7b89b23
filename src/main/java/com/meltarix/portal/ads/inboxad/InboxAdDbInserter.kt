/*
 * Keeps ad entries in the mail table in step with the ads currently held by the inbox-ad DAO, for
 * real IMAP folders, smart categories, the unified inbox and the orders list. Each refresh checks
 * whether ads are hidden or disallowed, deletes cached ad mails that are no longer offered, and
 * builds a timeline from the remaining mails. It then places each new ad by date and inserts it as
 * a MailEntity inside one Room transaction. Smart-category rows are also linked to their virtual
 * folder. Orders ads first get placeholder rows in the orders repository, whose timestamps then
 * decide where their mail rows sit.
 */
package com.meltarix.portal.ads.inboxad

import android.content.OperationApplicationException
import android.os.RemoteException

import androidx.room.withTransaction

import com.meltarix.portal.ads.contract.InboxAdMonitoring
import com.meltarix.portal.ads.contract.InboxAdOrderMeta
import com.meltarix.portal.ads.contract.InboxAdOrdersRepository
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.database.room.entities.toMailEntity
import com.meltarix.portal.android.database.room.entities.MailVirtualFolderXRefEntity
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdAccount
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.mail.types.MailSyncState
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MessageType

import java.util.Date

import kotlinx.coroutines.flow.first

import timber.log.Timber

/**
 * Holds no mutable state of its own; every refresh reads and writes only through these
 * repositories, DAOs and the database.
 */
class InboxAdDbInserter(
    private val mailRepository: MailRepository,
    private val folderRepository: FolderRepository,
    private val mailDatabase: MailDatabase,
    private val inboxAdMailListInserter: InboxAdMailListInserter,
    private val inboxAdMonitoring: InboxAdMonitoring,
    private val adsPreferences: AdsPreferences,
    private val inboxAdDao: InboxAdDao,
    private val smartCategoriesProvider: SmartCategoriesForInboxAdProvider,
    private val inboxAdOrdersRepository: InboxAdOrdersRepository
) {

    suspend fun refreshInboxAds(
        account: InboxAdAccount,
    ) {
        // Refreshes each inbox-ad folder by its resolved type, then each value from the smart
        // category provider is used as the folder type under folder id Long.MAX_VALUE, which is
        // what isSmartCategory checks for.
        val folders = folderRepository.getInboxAdFoldersForAccount(account.uuid)
        folders.forEach {
            val mailFolder = folderRepository.getMailFolder(it)
            refreshInboxAdsForFolder(account, it, mailFolder?.type)
        }

        val smartCategorieNumbers = smartCategoriesProvider.getSmartCategoriesAllowedToDisplayAds(account.uuid)
        smartCategorieNumbers.forEach {
            refreshInboxAdsInMailDB(account, Folder.ImapFolder(Long.MAX_VALUE), it)
        }
    }

    suspend fun refreshInboxAdsForFolder(account: InboxAdAccount, folder: Folder.ImapFolder) {
        val mailFolder = folderRepository.getMailFolder(folder)
        refreshInboxAdsForFolder(account, folder, mailFolder?.type)
    }

    /**
     * Maps the folder type to the string used for preferences and DAO lookups: Unknown becomes
     * "unknown", Default becomes "custom", and any other non-null type keeps the default "inbox".
     * A null type, meaning no mail folder was found, refreshes nothing.
     */
    private suspend fun refreshInboxAdsForFolder(
        account: InboxAdAccount,
        folder: Folder.ImapFolder,
        folderType: FolderType?
    ) {
        if (folderType == FolderType.ImapFolder.Unknown) {
            refreshInboxAdsInMailDB(account, folder, "unknown")
        } else if (folderType == FolderType.ImapFolder.Default) {
            refreshInboxAdsInMailDB(account, folder, "custom")
        } else folderType?.let {
            refreshInboxAdsInMailDB(account, folder)
        }
    }

    /**
     * Adds ads to the emails and change db to include new ads.
     */
    private suspend fun refreshInboxAdsInMailDB(
        account: InboxAdAccount,
        folder: Folder.ImapFolder,
        folderType: String = "inbox"
    ) {
        Timber.d("Refresh InboxAds for folder id %s of account %s", folder.folderId, account.uuid)

        // Returns before any cached ad is removed, so hidden ads stay exactly as stored.
        val allAdsHid = mailRepository.areInboxAdsHidden(account.uuid, folder.folderId)
        if (allAdsHid) {
            inboxAdMonitoring.reportInboxAdHiddenWhileCopying()
            return
        }

        if (!adsPreferences.isInsertInboxAdToMailDbAllowed(account.uuid, folderType)) {
            Timber.w("refreshInboxAdsInMailDB not allowed!")
            return
        }

        // The orders type bypasses the timeline logic below, and the folder argument is ignored
        // for it.
        if (folderType == FolderType.SmartFolder.Orders.name) {
            handleOrderAds(account)
            return
        }

        // The list is mutable because removeCachedInboxAds strips out ads already stored, so after
        // the next call it holds only ads that still need inserting.
        val freshAdList = inboxAdData(account.uuid, folderType)
        Timber.d("Refresh Ad amount %s", freshAdList.size)

        removeCachedInboxAds(freshAdList, folder, folderType, account)

        try {
            // Stale ads have already been deleted at this point, so an empty list only skips
            // insertion.
            if (freshAdList.isEmpty()) {
                return
            }

            freshAdList.toMutableList().sortWith { first, second -> first.component2().compareTo(second.component2()) }

            // Builds the timeline the ads are placed into. Smart categories use the mails linked
            // to their virtual folder, the unified inbox uses the first emission of its flow, and
            // other folders use their own mails. EMAIL rows become MailItem and every other type
            // becomes InboxAdItem, both keyed by internalDate.
            val mailDbList = when {
                isSmartCategory(folder.folderId, folderType) -> getAllMailsForSmartCategory(account, folderType)
                folderType == "unified" -> mailRepository.getUnifiedInboxMails().first().map { mail -> mail.toMailEntity() }
                else -> mailRepository.getMailsByFolderIdAndAccountUid(folder, account.uuid)
            }.map {
                when (MessageType.fromString(it.mailType)) {
                    MessageType.EMAIL -> MailItem(it.internalDate)
                    else -> InboxAdItem(it.internalDate)
                }
            }.toMutableList()

            // Only items that carry an inboxAdResponse are turned into rows later, in
            // insertAdsToMailTable.
            val allInboxAdItemsToInsert = inboxAdMailListInserter.createListOfInboxAdsAndTimestamp(mailDbList, freshAdList)

            insertAdsToMailTable(allInboxAdItemsToInsert, folder, account, folderType)
        } catch (e: OperationApplicationException) {
            // Something went wrong during saving the InboxAd to Mail tables.
            Timber.e(e, "Ad failed to add Ad")
        } catch (e: RemoteException) {
            // Something went wrong during saving the InboxAd to Mail tables.
            Timber.e(e, "Ad failed to add Ad")
        }
    }

    private suspend fun removeCachedInboxAds(
        inboxAdsFromInboxAdDB: MutableList<InboxAdData>,
        folder: Folder.ImapFolder,
        folderType: String,
        account: InboxAdAccount
    ) {
        // Picks which stored rows count as cached ads: non-EMAIL mails of the smart category,
        // every unified inbox mail, or the folder's inbox ads.
        val cachedMails = if (isSmartCategory(folder.folderId, folderType)) {
            getAllMailsForSmartCategory(account, folderType).filterNot { it.mailType == MessageType.EMAIL.text }
        } else if (folderType == "unified") {
            mailRepository.getUnifiedInboxMails().first().map { mail -> mail.toMailEntity() }
        } else {
            mailRepository.getInboxAdsByFolder(account.localId, folder)
        }

        // The set is taken before the loop mutates the list, so membership tests see every fresh
        // ad.
        val remoteInboxAdsUuids = inboxAdsFromInboxAdDB.map { it.uuid }.toSet()
        val cachedInboxAdsUuidsToDeleteIds = mutableListOf<Long>()

        // Example: fresh ads {A, B} and cached A and C in this folder. C is deleted, A is dropped
        // from the fresh list, and only B is left to insert. A cached row from another folder that
        // is not fresh matches nothing and is left alone.
        cachedMails.forEach { mailEntity ->
            if (!remoteInboxAdsUuids.contains(mailEntity.remoteMailUid) && mailEntity.folderId == folder.folderId) {
                cachedInboxAdsUuidsToDeleteIds.add(mailEntity.id)
            } else {
                inboxAdsFromInboxAdDB.find { it.uuid == mailEntity.remoteMailUid }?.let { inboxAd ->
                    inboxAdsFromInboxAdDB.remove(inboxAd)
                }
            }
        }
        mailRepository.deleteMailsByIds(cachedInboxAdsUuidsToDeleteIds)
    }

    /**
     * The unified inbox ignores the account and uses one shared ad list.
     */
    private suspend fun inboxAdData(accountUid: String, folderType: String) =
        if (folderType == "unified") {
            inboxAdDao.getAllUnifiedInboxInboxAd().toMutableList()
        } else {
            inboxAdDao.getAllInboxAdByAccountUuid(accountUid, folderType).toMutableList()
        }

    private suspend fun insertAdsToMailTable(
        allInboxAdItemsToInsert: List<InboxAdItem>,
        folder: Folder.ImapFolder,
        account: InboxAdAccount,
        folderType: String
    ) {
        // Mail rows and virtual-folder links are written in one Room transaction, so an exception
        // rolls back both.
        mailDatabase.withTransaction {
            val ids = mailRepository.insertList(allInboxAdItemsToInsert.filter { it.inboxAdResponse != null }
                .map { inboxAd ->
                    val inboxAdResponse = inboxAd.inboxAdResponse!!
                    MailEntity(
                        null,
                        inboxAdResponse.uuid,
                        folder.folderId,
                        account.uuid,
                        account.localId,
                        if (folderType == "shopping") inboxAdResponse.subject else null,
                        if (folderType == "shopping") inboxAdResponse.sender else "",
                        if (folderType == "shopping") inboxAdResponse.sender else null,
                        null,
                        null,
                        null,
                        null,
                        inboxAd.internalDate,
                        null,
                        "",
                        if (folderType == "shopping") inboxAdResponse.preview else null,
                        MailSyncState.SYNCED.ordinal,
                        0,
                        1,
                        1,
                        null,
                        null,
                        inboxAdResponse.type.text,
                        internalDate = inboxAd.internalDate,
                        isUnread = false,
                        isVisible = true
                    )
                })

            // Only smart categories need a virtual-folder link. If no virtual folder exists, the
            // inserted rows stay unlinked.
            if (!isSmartCategory(folder.folderId, folderType)) return@withTransaction

            val virtualFolder = mailDatabase.virtualFolderDao().getVirtualFolderFor(account.localId, folderType)
            virtualFolder?.let { virtualFolderEntity ->
                mailDatabase.mailVirtualFolderXRefDao().insertOrUpdateList(
                    ids.map { id -> MailVirtualFolderXRefEntity(mailId = id, virtualFolderId = virtualFolderEntity.id) }
                )
            }
        }
    }

    /**
     * Example: refreshInboxAds passes Long.MAX_VALUE, so true unless the type is "inbox" or
     * "shopping". Unified (Long.MAX_VALUE - 2) and orders (Long.MAX_VALUE - 1) always give false.
     */
    private fun isSmartCategory(folderId: Long, folderType: String): Boolean =
        folderId == Long.MAX_VALUE && folderType != "inbox" && folderType != "shopping"

    /**
     * A missing virtual folder passes a null id through to the xref DAO.
     */
    private suspend fun getAllMailsForSmartCategory(account: InboxAdAccount, folderType: String) =
        mailRepository.getMailsByIds(
            account.uuid, mailDatabase.mailVirtualFolderXRefDao().getMailIdsForVirtualFolderId(
                virtualFolderId = mailDatabase.virtualFolderDao()
                    .getVirtualFolderFor(account.localId, folderType)?.id
            )
        )

    /**
     * Adds orders InboxAds and syncs the local ads at same time.
     */
    suspend fun handleOrderAds(account: InboxAdAccount) {
        // Reads both sides of the orders sync: the order placeholders already stored and the fresh
        // orders ads from the DAO.
        val currentOrders = inboxAdOrdersRepository.getOrderAds(account.uuid)
        val freshAdList = inboxAdData(account.uuid, FolderType.SmartFolder.Orders.name)

        val currentMails = if (freshAdList.isEmpty()) {
            emptyList()
        } else {
            mailDatabase.mailDao().getMailsByRemoteUids(account.uuid, freshAdList.map { it.uuid })
        }

        val currentMailIds = currentMails.map { it.remoteMailUid }.toSet()
        // Skips work only when the stored ad mails, the stored order placeholders and the fresh
        // ads all have the same uuids. Example: mails {A}, orders {A} and fresh {A, B} differ, so
        // everything is rebuilt.
        if (currentMails.isNotEmpty() && currentMailIds == currentOrders.map { it.genericOrderId }.toSet() &&
            currentMailIds == freshAdList.map { it.uuid }.toSet()
        ) {
            return
        }

        // Rebuilds from scratch: old ad mails and their order placeholders are both removed before
        // new ones are added.
        mailRepository.deleteMailsByRemoteUids(currentOrders.map { it.genericOrderId }) // Delete old ads in mails
        inboxAdOrdersRepository.removeOldInboxAds(currentOrders) // Delete old ads in orders

        Timber.d("selectedMail: Refresh orders Ad amount %s", freshAdList.size)
        try {
            if (freshAdList.isEmpty()) {
                return
            }

            // Placeholders must be written first, because their modification times supply the
            // dates the mail rows are inserted with.
            insertOrderAdsPlaceHolders(account.uuid, freshAdList)

            // get new current orders, synced from orders DB and InboxAdData
            val curOr = inboxAdOrdersRepository.getOrderAds(account.uuid)

            // Order metas with no matching fresh ad get a null response and are skipped on insert.
            val allInboxAdItemsToInsert = curOr.map { inboxAdOrderMeta ->
                InboxAdItem(
                    internalDate = inboxAdOrderMeta.modificationTime.time,
                    inboxAdResponse = freshAdList.firstOrNull { inboxAd ->
                        inboxAd.uuid == inboxAdOrderMeta.genericOrderId
                    }
                )
            }

            // Passing "shopping" fills subject, sender and preview and keeps these rows out of the
            // smart-category linking.
            insertAdsToMailTable(allInboxAdItemsToInsert, Folder.ImapFolder(DEFAULT_FOLDER_ID_FOR_ORDERS_ADS), account, "shopping")
        } catch (e: OperationApplicationException) {
            Timber.e(e, "orders Ad failed to add orders Ad")
        } catch (e: RemoteException) {
            Timber.e(e, "orders Ad failed to add orders Ad")
        }
    }

    /**
     * Map the ads to InboxAdOrderMeta and base on its position in order list insert it into the OrderDB.
     */
    private fun insertOrderAdsPlaceHolders(accountUid: String, inboxAdResponses: MutableList<InboxAdData>) {
        // Each placeholder is dated 1 ms after an existing order, so it sorts directly beside that
        // order.
        val inboxAdOrdersDbList: MutableList<InboxAdOrderMeta> = ArrayList()
        val orders = inboxAdOrdersRepository.getAllOrders(accountUid)
        for (i in inboxAdResponses.indices) {
            // Index of the order the ad is dated right after, shifted by the placeholders already added.
            val position = (inboxAdResponses[i].position - 1) - inboxAdOrdersDbList.size
            // Example with five orders: an ad at position 3 with no placeholders yet maps to index
            // 2, dated orders[2] + 1 ms. A later ad at position 5 with one placeholder maps to 5 -
            // 1 - 1 = 3. Negative indexes use orders[0], and indexes past the list drop the ad.
            if (position.coerceAtLeast(0) < orders.size) {
                inboxAdOrdersDbList.add(
                    InboxAdOrderMeta(inboxAdResponses[i].uuid,
                        accountUid,
                        inboxAdResponses[i].type.text,
                        "",
                        Date(orders[position.coerceAtLeast(0)].modificationTime.time + 1)
                    )
                )
            }
        }
        inboxAdOrdersRepository.insertAdsPlaceHolders(inboxAdOrdersDbList)
    }

    suspend fun refreshUnifiedInboxInboxAdsInMailDB(account: InboxAdAccount) {
        // The unified inbox uses folder id Long.MAX_VALUE - 2 and type "unified", which
        // isSmartCategory never treats as a smart category.
        refreshInboxAdsInMailDB(account, Folder.ImapFolder(Long.MAX_VALUE - 2), "unified")
    }

    companion object {
        /**
         * Reserved folder ids above any real folder id: orders ads use Long.MAX_VALUE - 1, smart
         * categories use Long.MAX_VALUE, and the unified inbox uses Long.MAX_VALUE - 2.
         */
        const val DEFAULT_FOLDER_ID_FOR_ORDERS_ADS = Long.MAX_VALUE - 1
        const val DEFAULT_FOLDER_ID_FOR_SMART_CATEGORIES = Long.MAX_VALUE
    }
}
