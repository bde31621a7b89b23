/*
 * Adapts the mail sync module to this app's accounts, folder database, commands and ad handling.
 * Nearly every call starts by looking up the account by its UUID through getAccount, then hands
 * work to an injected collaborator. Folder sync state is kept on the account: saveFoldersEtag
 * writes an etag together with the current device language, and getFoldersEtag returns that etag
 * only while both still hold. Inbox ad refreshes are skipped entirely while the ad controller
 * reports the user as ad-free. Exception handling, text body downloads and message search go
 * straight to their helpers without an account lookup.
 */
package com.meltarix.portal.core

import android.content.Context
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.adapter.RestUiController
import com.meltarix.portal.ads.AdController
import com.meltarix.portal.ads.inboxad.InboxAdDbInserter
import com.meltarix.portal.ads.inboxad.toInboxAdAccount
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.mailsync.MailSyncModuleAdapter
import com.meltarix.portal.android.mail.mailsync.data.Folders
import com.meltarix.portal.android.mail.mailsync.response.RestMessageHeaderResponse
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.commands.mail.rest.SearchRequestExecutor
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader
import com.meltarix.portal.core.controller.rest.CommandsProvider
import com.meltarix.portal.core.restmail.sync.MailSyncExceptionHandler
import com.meltarix.portal.core.restmail.sync.SearchByMailIdTermBuilder
import com.meltarix.portal.helper.TrustedIconUtils
import com.meltarix.portal.model.Folder
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.util.Locale

class MailSyncModuleAdapterImpl(
    private val preferences: Preferences,
    private val mailDatabase: MailDatabase,
    private val restUiController: RestUiController,
    private val commandsProvider: CommandsProvider,
    private val context: Context,
    private val inboxAdDbInserter: InboxAdDbInserter,
    private val mailSyncExceptionHandler: MailSyncExceptionHandler,
    private val textBodyDownloader: TextBodyDownloader,
    private val searchRequestExecutor: SearchRequestExecutor,
    private val adController: AdController
) : MailSyncModuleAdapter {

    /**
     * Throws AccountUnavailableException when preferences has no account for the UUID, so callers
     * never see a null account.
     */
    private fun getAccount(accountUuid: String): Account {
        return preferences.getAccount(accountUuid) ?: throw AccountUnavailableException()
    }

    override fun getFoldersEtag(accountUuid: String): String? {
        val account = getAccount(accountUuid)
        // runBlocking blocks the calling thread until the DAO count returns.
        val folderCount = runBlocking { mailDatabase.folderDao().getFolderCount(accountUuid) }
        val languageDidNotChange = Locale.getDefault().language == account.foldersLanguage

        // Returns null so the caller cannot reuse a stale etag. That happens when no folders are
        // stored, or when the language saved with the etag differs from the device language, e.g.
        // saved "de" but device now "en".
        return if (folderCount == 0 || !languageDidNotChange) {
            null
        } else {
            account.foldersEtag
        }
    }

    override fun saveFoldersEtag(accountUuid: String, eTag: String) {
        val account = getAccount(accountUuid)
        account.foldersEtag = eTag
        // Stores the language next to the etag so getFoldersEtag can detect a later locale change.
        account.foldersLanguage = Locale.getDefault().language
        account.save(preferences, false)
    }

    override fun getAccountId(accountUUid: String): Long {
        return getAccount(accountUUid).id
    }

    override suspend fun persistNonVirtualFolders(accountUUid: String, nonVirtualFolders: List<Folders>) {
        val account = getAccount(accountUUid)
        restUiController.updateFoldersStructure(account, nonVirtualFolders)
    }

    override fun saveSpecialFolders(accountUuid: String, specialFolderMap: Map<String, String>) {
        val account = getAccount(accountUuid)
        account.apply {

            // Each special folder name comes from the server map key if present, otherwise from a
            // localized default string; "ARCHIV" is the key as the map provides it.
            inboxFolderName = specialFolderMap["INBOX"] ?: context.getString(com.meltarix.portal.mail.maillist.R.string.special_mailbox_name_inbox)
            draftsFolderName = specialFolderMap["DRAFTS"] ?: context.getString(com.meltarix.portal.mail.R.string.special_mailbox_name_drafts)
            archiveFolderName = specialFolderMap["ARCHIV"] ?: context.getString(com.meltarix.portal.mail.R.string.special_mailbox_name_archive_fmt)
            outboxFolderName = specialFolderMap["OUTBOX"] ?: context.getString(com.meltarix.portal.mail.R.string.special_mailbox_name_outbox)
            sentFolderName = specialFolderMap["SENT"] ?: context.getString(com.meltarix.portal.mail.R.string.special_mailbox_name_sent)
            // Spam is the only entry without a localized fallback and gets the literal "-NONE-"
            // instead.
            spamFolderName = specialFolderMap["SPAM"] ?: "-NONE-"
            trashFolderName = specialFolderMap["TRASH"] ?: context.getString(com.meltarix.portal.mail.R.string.special_mailbox_name_trash)

            save(preferences, true)
        }
    }

    override fun refreshSpamSetting(accountUUid: String) {
        val account = getAccount(accountUUid)
        // Runs the spam setting command synchronously on the caller's thread.
        val command = commandsProvider.getSpamSettingCommand(account, false)
        command.doCommand()
    }

    override fun getTrustedMailIcon(accountUuid: String, message: RestMessageHeaderResponse): String? {
        val account = getAccount(accountUuid)
        return TrustedIconUtils.getInstance(account).initTrustedMailIcon(message)
    }

    override suspend fun updateInboxAdsForFolder(accountUuid: String, folder: Folder.ImapFolder) {
        if (!adController.isAdfree) {
            Timber.d("updateInboxAds started")
            // The folder type is null when the DAO returns no value, and then no ads are refreshed
            // for the folder.
            val folderType = mailDatabase.folderDao().getFolderType(accountUuid, folder.folderId)?.let { FolderType.fromValue(it) }
            if(folderType?.isInboxAdAllowed() == true) {
                // The account is looked up only after both checks pass, so a missing account
                // throws only for ad-eligible folders.
                inboxAdDbInserter.refreshInboxAdsForFolder(getAccount(accountUuid).toInboxAdAccount(), folder)
            }
        }
    }

    override suspend fun updateInboxAds(accountUuid: String) {
        if (!adController.isAdfree) {
            inboxAdDbInserter.refreshInboxAds(getAccount(accountUuid).toInboxAdAccount())
        }
    }

    override fun handleFolderSyncException(accountUuid: String, exception: Exception, remoteQuery: String?, commandExceptionErrorMessage: String) {
        // Delegated without an account lookup, so an unknown UUID does not throw here.
        mailSyncExceptionHandler.handleFolderSyncException(accountUuid, exception, remoteQuery, commandExceptionErrorMessage)
    }

    override suspend fun downloadTextBodies(accountUuid: String, accountId: Long, folder: Folder) {
        textBodyDownloader.download(accountUuid, accountId, folder)
    }

    override fun searchForMessages(accountUuid: String, mailUuids: List<String>): Map<String, List<RestMessageHeaderResponse>> {
        // The mail UUIDs are combined into one composite query, with 100 passed to the term
        // builder; a null search result becomes an empty map, so callers never receive null.
        return searchRequestExecutor.searchForMessages(accountUuid, SearchByMailIdTermBuilder.generateCompositeMailQueryRepresentation(mailUuids, 100)) ?: emptyMap()
    }

}
