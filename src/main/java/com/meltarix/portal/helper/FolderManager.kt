/*
 * Resolves mail folders and their types for an account by combining the IMAP folder repository,
 * the virtual folder repository, the one-inbox state and the folder type and virtual folder
 * providers. Lookups that fail or find nothing return Folder.Invalid, or an empty string for
 * names, instead of null. getDefaultFolder chooses between the General smart folder and the IMAP
 * inbox based on the account's one-inbox state. mapToGeneralFolderIfOneInbox builds on
 * getFolderForType, areFoldersIdentical and getDefaultFolder. The name and service-type lookups
 * that read repositories run on backgroundDispatcher.
 */
package com.meltarix.portal.helper

import com.meltarix.portal.android.database.orm.MailFolder
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.recategorization.provider.FolderTypeProvider
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.model.Folder
import com.meltarix.portal.ui.maildetails.VirtualFolderProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.CancellationException

class FolderManager(
    private val folderRepository: FolderRepository,
    private val virtualFolderRepository: VirtualFolderRepository,
    private val oneInboxRepository: OneInboxRepository,
    private val folderTypeProvider: FolderTypeProvider,
    private val virtualFolderProvider: VirtualFolderProvider,
    private val backgroundDispatcher: CoroutineDispatcher,
) {

    /**
     * Returns the General smart folder when one-inbox is enabled for the account and the IMAP
     * inbox otherwise. A missing folder or any error other than cancellation yields
     * Folder.Invalid.
     */
    suspend fun getDefaultFolder(accountId: Long): Folder {
        // Special account ids map directly to their folders
        if (accountId == AccountTypes.ACCOUNT_ID_INVALID) return Folder.Invalid
        if (accountId == AccountTypes.UNIFIED_ACCOUNT_ID) return Folder.UnifiedInbox
        try {
            // Reads a snapshot of the state flow's current map. An account with no entry gives
            // null, which is treated the same as the feature being disabled.
            val oneInboxState = oneInboxRepository.userIdOneInboxStateMapFlow.value[accountId]
            val defaultFolderType = when (oneInboxState?.isOneInboxFeatureEnabled) {
                true -> getDefaultFolderType(isOneInboxFeatureActive = true)
                false, null -> getDefaultFolderType(isOneInboxFeatureActive = false)
            }

            return when (defaultFolderType) {
                is FolderType.VirtualFolder -> {
                    virtualFolderRepository.getVirtualFolder(accountId, defaultFolderType)
                }
                else -> {
                    // The cast assumes every non-virtual default type is an ImapFolder. If the
                    // cast fails, the Throwable handler below catches it and Folder.Invalid is
                    // returned.
                    folderRepository.getFolder(accountId, defaultFolderType as FolderType.ImapFolder)
                }
            } ?: Folder.Invalid
        } catch (timeout: TimeoutCancellationException) {
            Timber.e(timeout)
            return Folder.Invalid
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (error: Throwable) {
            Timber.e(error)
            return Folder.Invalid
        }
    }

    private fun getDefaultFolderType(isOneInboxFeatureActive: Boolean): FolderType {
        return if (isOneInboxFeatureActive) FolderType.SmartFolder.General else FolderType.ImapFolder.Inbox
    }

    /**
     * Resolves the [FolderType] of [imapFolder] from its stored [mailFolder].
     *
     * Returns [FolderType.ImapFolder.Undefined] if there is no stored folder or the folder is invalid.
     */
    fun getFolderServiceType(imapFolder: Folder.ImapFolder, mailFolder: MailFolder?): FolderType {
        // The identity check on the UnifiedInbox singleton runs before the null check, so the
        // unified inbox resolves even when no stored folder exists.
        return if (imapFolder === Folder.UnifiedInbox) {
            FolderType.Special.UnifiedInbox
        } else if (mailFolder == null || imapFolder.isInvalidFolder()) {
            FolderType.ImapFolder.Undefined
        } else if (mailFolder.type is FolderType.Filter.Favorites) {
            FolderType.Filter.Favorites
        } else {
            mailFolder.type
        }
    }

    /**
     * Loads the stored folder of [imapFolder] and resolves its [FolderType].
     */
    suspend fun getFolderServiceType(imapFolder: Folder.ImapFolder) = withContext(backgroundDispatcher) {
        val mailFolder = folderRepository.getMailFolder(imapFolder)
        return@withContext getFolderServiceType(imapFolder, mailFolder)
    }

    /**
     * Unified inbox first, then virtual folders through the provider. Everything else is cast to
     * ImapFolder and resolved from its stored folder, so a non-virtual folder that is not an
     * ImapFolder would fail the cast.
     */
    suspend fun getFolderServiceType(folder: Folder): FolderType = withContext(backgroundDispatcher) {
        if (folder === Folder.UnifiedInbox) {
            FolderType.Special.UnifiedInbox
        } else if (folder.isVirtual) {
            folderTypeProvider.getFolderType(folder)
        } else {
            getFolderServiceType(folder as Folder.ImapFolder)
        }
    }

    /**
     * IMAP folders give their stored name and virtual folders their stored type string. A missing
     * entry gives an empty string.
     */
    suspend fun getFolderName(folder: Folder): String = withContext(backgroundDispatcher) {
        when (folder) {
            is Folder.ImapFolder -> folderRepository.getMailFolder(folder)?.name ?: ""
            is Folder.VirtualFolder -> virtualFolderRepository.getVirtualFolder(folder)?.type ?: ""
        }
    }

    /**
     * If the intent's folder is the account's IMAP inbox, it is replaced by the default folder.
     * With one-inbox enabled the inbox maps to General; otherwise the default is the inbox again.
     * Any other folder is returned unchanged.
     */
    suspend fun mapToGeneralFolderIfOneInbox(
        accountId: Long,
        folderIntentFolder: Folder
    ): Folder {
        val inboxFolder = getFolderForType(FolderType.ImapFolder.Inbox, accountId)

        return if (areFoldersIdentical(inboxFolder, folderIntentFolder)) {
            getDefaultFolder(accountId)
        } else {
            folderIntentFolder
        }
    }

    /**
     * Each cross-reference of the mail becomes a VirtualFolder built from its virtualFolderId, in
     * the order the repository returns them.
     */
    suspend fun getVirtualFoldersForMail(mailId: Long): List<Folder> {
        return virtualFolderRepository.getXrefsForMail(mailId)
            .map { Folder.VirtualFolder(it.virtualFolderId) }
    }

    /**
     * Get the folder type of the given folder.
     */
    suspend fun getFolderType(folder: Folder): FolderType {
        return folderTypeProvider.getFolderType(folder)
    }

    /**
     * Resolves the folder for the given folder id
     */
    suspend fun getFolder(folderId: Long, accountId: Long, mailItemId: Long): Folder {
        // The two highest Long values are reserved ids: MAX_VALUE marks all mail and MAX_VALUE - 1
        // marks orders. Any other id is wrapped as an IMAP folder without a lookup.
        val isAllMailFolder = (folderId == Long.MAX_VALUE)
        val isOrderFolder = (folderId == Long.MAX_VALUE - 1)

        if (isOrderFolder) return getFolderForType(FolderType.SmartFolder.Orders, accountId)

        if (!isAllMailFolder) return Folder.ImapFolder(folderId)

        // to get the virtual folders for the mail item
        return getVirtualFoldersForMail(mailId = mailItemId).let { folders ->
            if (folders.isEmpty()) Folder.Invalid else folders[0]
        }
    }

    /**
     * Checks if the folder is trash.
     */
    suspend fun isTrashFolder(folder: Folder): Boolean {
        return isSpecificFolderType(FolderType.ImapFolder.Trash, folder)
    }

    /**
     * Checks if the folder is spam.
     */
    suspend fun isSpamFolder(folder: Folder): Boolean {
        return isSpecificFolderType(FolderType.ImapFolder.Spam, folder)
    }

    suspend fun getImapFolderName(imapFolder: Folder.ImapFolder): String =
        withContext(backgroundDispatcher) {
            val mailFolder = folderRepository.getMailFolder(imapFolder)
            // A missing folder is logged at info level and gives an empty name.
            return@withContext mailFolder?.name ?: run {
                Timber.i("folder not found!")
                ""
            }
        }

    /**
     * A new subfolder is placed after whichever subfolder the repository lists last, by
     * incrementing that subfolder's sorting path. With no subfolders, or a null path on the last
     * one, the path is derived from the parent.
     */
    suspend fun getSortingPath(parentFolderId: Long, parentFolderSortingPath: String?): String {
        val lastSubfolder = folderRepository.getSubFolders(
            Folder.ImapFolder(parentFolderId)
        ).lastOrNull()

        return lastSubfolder?.sortingPath?.let { sortingPathOfLastSubfolder ->
            FolderUtils.incrementSortingPath(sortingPathOfLastSubfolder)
        } ?: getInitialSortingPath(parentFolderSortingPath)
    }

    private fun getInitialSortingPath(parentFolderSortingPath: String?): String {
        // A parent with a null or empty path gets a single character taken from the Default type's
        // position value. Otherwise the parent path gets a NUL character appended. For example,
        // parent "B" gives "B" followed by NUL, which sorts directly after "B".
        return if (parentFolderSortingPath.isNullOrEmpty())
            FolderUtils.getDefaultPositionByFolderType(FolderType.ImapFolder.Default)
                .toChar().toString()
        else
            parentFolderSortingPath + "\u0000"
    }

    /**
     * Resolves the folder of the given [folderType] for the account, or [Folder.Invalid] if there is none.
     */
    suspend fun getFolderForType(folderType: FolderType, accountId: Long): Folder {
        // Virtual types go through the provider, the unified inbox maps to its singleton, and IMAP
        // types go through the repository. Unmatched types or missing folders yield
        // Folder.Invalid.
        val folder = when (folderType) {
            is FolderType.VirtualFolder -> {
                val virtualFolder =
                    virtualFolderProvider.getVirtualFolderByFolderType(accountId, folderType)

                // A missing virtual Favorites folder is only logged; no IMAP favorites folder is
                // substituted, so Folder.Invalid is returned.
                if (folderType == FolderType.Filter.Favorites && virtualFolder == Folder.Invalid) {
                    Timber.e("no virtual favorite folder available - and we cannot use imap favorite as replacement cause it isn't synced up on operations any more.")
                }
                virtualFolder
            }
            FolderType.Special.UnifiedInbox -> Folder.UnifiedInbox
            is FolderType.ImapFolder -> folderRepository.getFolder(accountId, folderType)
                ?: Folder.Invalid
            else -> Folder.Invalid
        }
        return folder
    }

    /**
     * Folders match on id and on the virtual flag, so an IMAP folder and a virtual folder with the
     * same numeric id are not identical. A null on either side is never identical.
     */
    fun areFoldersIdentical(firstFolder: Folder?, secondFolder: Folder?): Boolean =
        firstFolder != null && secondFolder != null
                && (firstFolder.folderId == secondFolder.folderId)
                && (firstFolder.isVirtual == secondFolder.isVirtual)

    private suspend fun isSpecificFolderType(
        specificType: FolderType,
        folderModel: Folder
    ): Boolean {
        return when (folderModel) {
            is Folder.VirtualFolder -> {
                // A virtual folder can only match a virtual type. Its stored type string is
                // compared with the type's name.
                if (specificType !is FolderType.VirtualFolder) return false
                val localVirtualFolder = virtualFolderRepository.getVirtualFolder(folderModel)
                return localVirtualFolder?.type == specificType.name
            }
            is Folder.ImapFolder -> {
                val localFolder = folderRepository.getMailFolder(folderModel)
                // An IMAP folder compares its stored type with the requested type directly. A
                // folder that is not found gives false.
                return localFolder?.type == specificType
            }
        }
    }
}
