/*
 * Collects Room content-provider operations for mail deletes, unread flags, folder counts and
 * refresh flags in an in-memory list, then applies them in one ContentResolver.applyBatch call on
 * commit. Dependencies are injected in init, so the lateinit properties are set before any method
 * runs. Each builder method appends one operation, and mail and folder rows change only when
 * commit runs, which then clears the list. removeOldInboxAdsForFolder reconciles stored inbox ads
 * with a fresh list: it queues deletes for stale ads and prunes the caller's list.
 */
package com.meltarix.portal.database

import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.OperationApplicationException
import android.os.RemoteException

import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.database.room.RoomMailProvider
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.database.repositories.AttachmentRepository
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.model.Folder
import javax.inject.Inject

import timber.log.Timber

/**
 * Mail provider batch operation. This class is used in order to perform batch operations in the database.
 */
class MailProviderBatchOperation {

    /**
     * Application [Context].
     */
    @Inject
    lateinit var applicationContext: Context

    /**
     * [MailRepository] instance
     */
    @Inject
    lateinit var mailRepository: MailRepository

    /**
     * [AttachmentRepository] instance
     */
    @Inject
    lateinit var attachmentRepository: AttachmentRepository

    @Inject
    lateinit var mailDatabase: MailDatabase

    /**
     * Inject the dependencies.
     */
    init {
        // Runs at construction, so every lateinit property is set before commit or any builder
        // method uses it; otherwise access would throw UninitializedPropertyAccessException.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    /**
     * Pending operations, applied in insertion order by applyBatch; emptied after a successful
     * commit or replaced by reset.
     */
    private var roomBatchOperations: ArrayList<ContentProviderOperation> = ArrayList()

    fun reset() {
        // Discards queued operations without applying them.
        roomBatchOperations = ArrayList()
    }

    @Throws(OperationApplicationException::class, RemoteException::class)
    fun commit(): Array<ContentProviderResult> {
        val contentResolver = applicationContext.contentResolver

        return applyRoomBatch(contentResolver)
    }

    @Throws(RemoteException::class, OperationApplicationException::class)
    private fun applyRoomBatch(cr: ContentResolver): Array<ContentProviderResult> {
        // If applyBatch throws, the clear below is skipped and the queued operations stay pending
        // until reset or a later commit.
        val results = cr.applyBatch(RoomMailProvider.getAuthority(applicationContext), roomBatchOperations)
        if (results.isNotEmpty()) {
            Timber.d("Room batch result:")
            results.forEach { Timber.d(it.toString()) }
        }
        // Cleared only after success, so the same instance can queue a fresh batch.
        roomBatchOperations.clear()
        return results
    }

    private fun addToRoomBatch(operation: ContentProviderOperation) {
        roomBatchOperations.add(operation)
    }

    suspend fun removeOldInboxAdsForFolder(
        accountId: Long,
        existingInboxAds: MutableList<InboxAdData>,
        folderId: Long
    ) {
        // Uuids of the caller's ads, compared below against each stored ad's remoteMailUid.
        val uuids = createInboxAdUuisSet(existingInboxAds)
        val folder = Folder.ImapFolder(folderId)

        // No stored ads means nothing to reconcile, and the caller's list is left untouched.
        val inboxAds = mailRepository.getInboxAdsByFolder(accountId, folder)
        if (inboxAds.isEmpty()) {
            return
        }

        inboxAds.forEach { inboxAdData ->
            val inboxAdId = inboxAdData.id
            val inboxAdFolderId = inboxAdData.folderId
            val inboxAdUid = inboxAdData.remoteMailUid
            // A stored ad that is still offered, or that sits in another folder, is kept and
            // dropped from the caller's list, while any other is queued for deletion. Example:
            // caller uuids {a, b} and stored ads a and c in this folder: a is removed from the
            // list, leaving b, and c's mail is queued for deletion.
            if (uuids.contains(inboxAdUid) || inboxAdFolderId != folderId) {
                removeExistingInboxAds(existingInboxAds, inboxAdUid)
            } else {
                // Only queues the delete; the mail row stays until commit.
                deleteMail(inboxAdId)
            }
        }
    }

    private fun removeExistingInboxAds(existingInboxAds: MutableList<InboxAdData>, inboxAdUuid: String) {
        // Removes at most the first matching entry and then breaks, so no index shifted by
        // removeAt is read.
        for (i in existingInboxAds.indices) {
            if (existingInboxAds[i].uuid == inboxAdUuid) {
                existingInboxAds.removeAt(i)
                break
            }
        }
    }

    private fun createInboxAdUuisSet(existingInboxAds: List<InboxAdData>): Set<String> =
        existingInboxAds.map { it.uuid }.toSet()

    suspend fun deleteMail(mailId: Long) {
        val insertDelete = ContentProviderOperation.newDelete(
            RoomMailProvider.getSingleMailUri(applicationContext, mailId)
        )

        // Attachments are deleted at once through the repository, not through the batch, so they
        // are gone even if reset later discards the queued mail delete.
        attachmentRepository.deleteAttachmentsByMailIds(ArrayList<Long>().apply { add(mailId) })

        val operation = insertDelete.build()
        addToRoomBatch(operation)
    }

    fun updateMailUnread(mailId: Long, unread: Boolean) {
        val updateOperation = ContentProviderOperation.newUpdate(
            RoomMailProvider.getSingleMailUri(applicationContext, mailId)
        )

        val valueList = ContentValues().apply {
            // Only isUnread is set; other columns of the mail row keep their values.
            put("isUnread", unread)
        }

        updateOperation.withValues(valueList)
        val operation = updateOperation.build()
        addToRoomBatch(operation)
    }

    fun updateMessageCount(folderId: Long, messageCount: Int) {
        val updateOperation = ContentProviderOperation.newUpdate(
            RoomMailProvider.getSingleFolderUri(applicationContext, folderId)
        )

        val valueList = ContentValues().apply {
            // Overwrites total_mail_count with the given value rather than adjusting it.
            put("total_mail_count", messageCount)
        }

        updateOperation.withValues(valueList)
        val operation = updateOperation.build()
        addToRoomBatch(operation)
    }

    fun setRefreshingState(folderId: Long, isRefreshing: Boolean) {
        val updateOperation = ContentProviderOperation.newUpdate(
            RoomMailProvider.getSingleFolderUri(applicationContext, folderId)
        )

        val valueList = ContentValues().apply {
            // Folder refresh flag, which like the rest becomes visible only after commit.
            put("currently_refreshing", isRefreshing)
        }

        updateOperation.withValues(valueList)
        val operation = updateOperation.build()
        addToRoomBatch(operation)
    }

    fun updateFolderUnreadCount(folderId: Long, newUnreadCount: Long) {
        val deleteOperation = ContentProviderOperation.newUpdate(
            RoomMailProvider.getSingleFolderUri(applicationContext, folderId)
        )

        val valueList = ContentValues().apply {
            // Writes the absolute unread count for the folder, not a delta.
            put("unread_count", newUnreadCount)
        }

        deleteOperation.withValues(valueList)
        val operation = deleteOperation.build()
        addToRoomBatch(operation)
    }
}
