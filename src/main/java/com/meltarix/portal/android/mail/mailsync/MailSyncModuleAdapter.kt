/*
 * Declares the callbacks that mail sync code uses to reach the mail client side: saving special
 * folders, folder lists and etags, looking up account ids, reporting folder sync errors,
 * downloading text bodies, searching messages and refreshing inbox ads. The suspend members must
 * be called from a coroutine.
 */
package com.meltarix.portal.android.mail.mailsync

import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.mail.mailsync.data.Folders
import com.meltarix.portal.android.mail.mailsync.exception.QueueException
import com.meltarix.portal.android.mail.mailsync.response.RestMessageHeaderResponse
import com.meltarix.portal.model.Folder

/**
 * This interface handles the communication between the K9Mail and Mailsync module. (dependency inversion)
 */
interface MailSyncModuleAdapter {

    fun saveSpecialFolders(accountUuid: String, specialFolderMap: Map<String, String>)
    fun handleFolderSyncException(accountUuid: String, exception: Exception, remoteQuery: String?, commandExceptionErrorMessage: String)
    suspend fun persistNonVirtualFolders(accountUUid: String, nonVirtualFolders: List<Folders>)
    fun getAccountId(accountUUid: String): Long
    @Throws(CommandException::class)
    fun refreshSpamSetting(accountUUid: String)
    @Throws(QueueException::class)
    suspend fun downloadTextBodies(accountUuid: String, accountId: Long, folder: Folder)
    @Throws(CommandException::class)
    fun searchForMessages(accountUuid: String, mailUuids: List<String>): Map<String, List<RestMessageHeaderResponse>>
    /**
     * Returns a nullable etag, so callers must handle null.
     */
    @Throws(InterruptedException::class)
    fun getFoldersEtag(accountUuid: String): String?
    fun saveFoldersEtag(accountUuid: String, eTag: String)
    suspend fun updateInboxAds(accountUuid: String)
    suspend fun updateInboxAdsForFolder(accountUuid: String, folder: Folder.ImapFolder)
    fun getTrustedMailIcon(accountUuid: String, message: RestMessageHeaderResponse) : String?
}
