/*
 * Resolves an account's folders and folder types through the folder and virtual-folder
 * repositories, and turns folder paths and server folder types into localized display names. It
 * also builds sorting paths: strings in which each character's code is the position at one nesting
 * depth. The sorting-path functions read a map of default positions, which is filled lazily under
 * a lock on first use. Most lookups block the caller with runBlocking. The suspend functions move
 * their repository calls onto the background dispatcher.
 */
package com.meltarix.portal.helper

import android.content.Context
import android.text.TextUtils

import androidx.compose.runtime.internal.StabilityInferred

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.core.restmail.SpamSetting
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.injection.ApplicationComponent
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.model.Folder
import com.meltarix.portal.network.responses.RestFolderResponse

import de.alritor.mobile.android.mail.R

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import timber.log.Timber

@Suppress("TooManyFunctions")
@StabilityInferred(parameters = 0)
object FolderHelper {

    /**
     * Filled only by initializeDefaultFolderPositions. Each value is used directly as a character
     * code in sorting paths, so the numbers fix the display order of the standard folders.
     */
    private val defaultFolderPositions = HashMap<FolderType, Int>()
    const val PATH_SEPARATOR = "/"
    const val DEFAULT_VISIBLE_LIMIT = 25
    const val FAVORITES_FOLDER_NAME = "Favorites"

    /**
     * This getter asks ComponentProvider again on every access, so nothing is cached in the
     * object.
     */
    private val applicationComponent: ApplicationComponent
        get() = ComponentProvider.getApplicationComponent()
    private val backgroundDispatcher: CoroutineDispatcher
        get() = ComponentProvider.getApplicationComponent().backgroundDispatcher

    @JvmStatic
    fun areFoldersIdentical(firstFolder: Folder?, secondFolder: Folder?): Boolean {
        // Returns false when either argument is null. Both the id and the virtual flag must match,
        // so an IMAP folder and a virtual folder with the same id are not identical.
        return firstFolder?.let {
            secondFolder?.let {
                firstFolder.folderId == secondFolder.folderId && firstFolder.isVirtual == secondFolder.isVirtual
            }
        } ?: false
    }

    @JvmStatic
    fun getDefaultFolder(accountId: Long): Folder {
        val featureManager = this.applicationComponent.featureManager
        // The invalid-account check runs before the unified check, and neither of these cases
        // touches a repository.
        if (AccountTypes.ACCOUNT_ID_INVALID == accountId) {
            return Folder.Invalid
        }
        if (AccountTypes.UNIFIED_ACCOUNT_ID == accountId) {
            return Folder.UnifiedInbox
        }

        return try {
            // With ONE_INBOX active the default is the General smart folder; otherwise it is the
            // IMAP inbox.
            val useVirtualInbox = featureManager.isFeatureActivatedForAccount(accountId, FeatureEnum.ONE_INBOX)
            val folderType = getDefaultFolderType(useVirtualInbox)
            var defaultFolderId: Long?
            if (folderType is FolderType.VirtualFolder) {
                defaultFolderId =
                    runBlocking { virtualFolderRepository.getVirtualFolder(accountId, folderType) }?.folderId
            } else {
                defaultFolderId =
                    runBlocking { folderRepository.getFolder(accountId, folderType as FolderType.ImapFolder) }?.folderId
            }
            // A missing repository row leaves the id null and falls through to Folder.Invalid. The
            // virtual flag passed here must match the repository that supplied the id.
            defaultFolderId?.let {
                return Folder.withFolderId(it, folderType is FolderType.VirtualFolder)
            }
            Folder.Invalid
        } catch (exception: Exception) {
            Timber.e(exception)
            Folder.Invalid
        }
    }

    private fun getDisplayableInboxFolderName(context: Context, account: Account): String {
        // The alternative inbox label is used only when both conditions hold. The spam mode is
        // compared by reference.
        return if (account.isWEBDE && account.spamSettingMode === SpamSetting.SpamMode.THREE_WAY) {
            context.getString(R.string.special_mailbox_name_inbox_webde)
        } else {
            context.getString(R.string.special_mailbox_name_inbox)
        }
    }

    @JvmStatic
    fun getFolderForType(folderType: FolderType, accountId: Long): Folder {
        return if (folderType is FolderType.VirtualFolder) {
            val folder = runBlocking { applicationComponent.virtualFolderProvider.getVirtualFolderByFolderType(accountId, folderType) }
            // For Favorites, an Invalid result is only logged; the same folder value is returned
            // either way.
            if (folderType === FolderType.Filter.Favorites) {
                return if (folder === Folder.Invalid) {
                    Timber.e("no virtual favorite folder available - and we cannot use imap favorite as replacement cause it isn't synced up on operations any more.")
                    folder
                } else folder
            }
            folder
        } else if (folderType === FolderType.Special.UnifiedInbox) {
            Folder.UnifiedInbox
        } else {
            ((if (folderType is FolderType.ImapFolder) runBlocking { folderRepository.getFolder(accountId, folderType) } else null)
                ?: Folder.Invalid)
        }
    }

    private val folderRepository: FolderRepository
        get() = applicationComponent.folderRepository
    private val virtualFolderRepository: VirtualFolderRepository
        get() = applicationComponent.virtualFolderRepository

    @Synchronized
    private fun initializeDefaultFolderPositions() {
        // The check and the fill are synchronized, so the map is filled once before any caller
        // reads it.
        if (defaultFolderPositions.isEmpty()) {
            // Favorites sorts first and Default sits last at 9. Root user folders get codes from 9
            // + counter upward in getDefaultSortingPath.
            defaultFolderPositions[FolderType.Filter.Favorites] = 0
            defaultFolderPositions[FolderType.ImapFolder.Inbox] = 1
            defaultFolderPositions[FolderType.ImapFolder.Unknown] = 2
            defaultFolderPositions[FolderType.ImapFolder.Trash] = 3
            defaultFolderPositions[FolderType.ImapFolder.Spam] = 4
            defaultFolderPositions[FolderType.ImapFolder.Sent] = 5
            defaultFolderPositions[FolderType.ImapFolder.Drafts] = 6
            defaultFolderPositions[FolderType.ImapFolder.Outbox] = 7
            defaultFolderPositions[FolderType.ImapFolder.Archive] = 8
            defaultFolderPositions[FolderType.ImapFolder.Default] = 9
            // Every smart folder shares -1 instead of a distinct position, so they need no
            // separate ordering here.
            defaultFolderPositions[FolderType.SmartFolder.Newsletter] = -1
            defaultFolderPositions[FolderType.SmartFolder.Orders] = -1
            defaultFolderPositions[FolderType.SmartFolder.General] = -1
            defaultFolderPositions[FolderType.SmartFolder.Social] = -1
            defaultFolderPositions[FolderType.SmartFolder.Contracts] = -1
        }
    }

    @JvmStatic
    fun isOrderFolder(folder: Folder): Boolean {
        return isSpecificFolderType(FolderType.SmartFolder.Orders, folder)
    }

    @JvmStatic
    fun isSpamFolder(folder: Folder): Boolean {
        return isSpecificFolderType(FolderType.ImapFolder.Spam, folder)
    }

    /**
     * For virtual folders, the FolderType name is compared with the stored type string. A
     * non-virtual FolderType paired with a virtual folder is false. Only NullPointerException is
     * caught, and it is turned into false.
     */
    private fun isSpecificFolderType(folderType: FolderType, folderModel: Folder): Boolean {
        try {
            if (folderModel is Folder.VirtualFolder) {
                if (folderType is FolderType.VirtualFolder) {
                    val vf = runBlocking { virtualFolderRepository.getVirtualFolder(folderModel) }
                    if (folderType.name == vf?.type) {
                        return true
                    }
                }
            } else {
                val imapFolder = runBlocking { folderRepository.getMailFolder(folderModel as Folder.ImapFolder) }
                if (imapFolder != null) {
                    return imapFolder.type == folderType
                }
            }
        } catch (exception: NullPointerException) {
            Timber.e(exception)
        }
        return false
    }

    @JvmStatic
    fun isTrashFolder(folder: Folder): Boolean {
        return isSpecificFolderType(FolderType.ImapFolder.Trash, folder)
    }

    /**
     * Here's my normal constant to determine the inbox.
     * Just use it, if you don't have more specific knowledge !!
     *
     * @param isOneInboxFeatureActive if the feature is active !!
     * @return FolderType.SmartFolder.General or FolderType.ImapFolder.Inbox
     */
    fun getDefaultFolderType(isOneInboxFeatureActive: Boolean): FolderType {
        return if (isOneInboxFeatureActive) {
            FolderType.SmartFolder.General
        } else {
            FolderType.ImapFolder.Inbox
        }
    }

    fun getDefaultPositionByFolderType(folderType: FolderType): Int {
        // Must run before the map is read, because the map starts empty. A type absent from the
        // map throws IllegalArgumentException instead of returning a default.
        initializeDefaultFolderPositions()
        if (defaultFolderPositions.containsKey(folderType)) {
            return defaultFolderPositions[folderType]!!
        } else {
            throw IllegalArgumentException("Unexpected folder Type: $folderType")
        }
    }

    /**
     * Builds the path for a new folder from the previous folder in the listing. With previous path
     * codes [10] at depth 0 and current depth 1, the path is padded to [10,0] and incremented to
     * [10,1]. With previous [10,3,2] at depth 2 and current depth 1, it is cut to [10,3] and
     * becomes [10,4].
     */
    fun getDefaultSortingPath(
        folderType: FolderType,
        depth: Int,
        previousFolderDepth: Int,
        previousFolderSortingPath: String,
        rootUserFoldersCounter: Int
    ): String {
        var sortingPath: String
        if (folderType == FolderType.ImapFolder.Default) {
            sortingPath = if (depth != 0) {
                adjustSortingPathToCurrentDepth(previousFolderSortingPath, previousFolderDepth, depth)
            } else {
                (getDefaultPositionByFolderType(FolderType.ImapFolder.Default) + rootUserFoldersCounter).toChar().toString()
            }
            sortingPath = incrementSortingPath(sortingPath)
        } else {
            // Standard folders get a single character holding their fixed position, whatever their
            // depth.
            sortingPath = getDefaultPositionByFolderType(folderType).toChar().toString()
        }
        return sortingPath
    }

    fun getDisplayableFolderName(folderPath: String, account: Account, context: Context): String {
        // Only the inbox is matched ignoring case; the other names must match exactly. The first
        // match wins if two account folder names are equal.
        if (folderPath.equals(account.inboxFolderName, ignoreCase = true)) {
            return context.getString(R.string.special_mailbox_name_inbox)
        } else if (folderPath == account.outboxFolderName) {
            return context.getString(R.string.special_mailbox_name_outbox_fmt)
        } else if (folderPath == account.draftsFolderName) {
            return context.getString(R.string.special_mailbox_name_drafts_fmt)
        } else if (folderPath == account.trashFolderName) {
            return context.getString(R.string.special_mailbox_name_trash_fmt)
        } else if (folderPath == account.sentFolderName) {
            return context.getString(R.string.special_mailbox_name_sent_fmt)
        } else if (folderPath == account.archiveFolderName) {
            return context.getString(R.string.special_mailbox_name_archive_fmt)
        } else if (folderPath == account.spamFolderName) {
            return context.getString(R.string.special_mailbox_name_spam_fmt)
        } else if (folderPath == FAVORITES_FOLDER_NAME) {
            return context.getString(R.string.special_mailbox_name_favorite_fmt)
        }
        // Trailing empty segments are dropped, so "a/b/" gives "b". Both "" and "/" end up with an
        // empty array and return "".
        val folderFullName = folderPath.split(PATH_SEPARATOR.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (folderFullName.isNotEmpty()) folderFullName.last() else ""
    }

    fun getDisplayableFolderNameByType(
        restFolder: RestFolderResponse,
        account: Account,
        context: Context
    ): String {
        val folderName = restFolder.attribute.folderName
        // These server type strings are matched case-sensitively here, unlike in
        // getFolderTypeFromRestFolderType. An unmatched type falls back to the server's folder
        // name.
        return when (restFolder.attribute.folderType) {
            "INBOX" -> getDisplayableInboxFolderName(context, account)
            "DRAFTS" -> context.getString(R.string.special_mailbox_name_drafts_fmt)
            "SENT" -> context.getString(R.string.special_mailbox_name_sent_fmt)
            "TRASH" -> context.getString(R.string.special_mailbox_name_trash_fmt)
            "SPAM" -> context.getString(R.string.special_mailbox_name_spam_fmt)
            "SPAM_UNKNOWN" -> context.getString(R.string.special_mailbox_name_unknown_webde)
            "OUTBOX" -> context.getString(R.string.special_mailbox_name_outbox_fmt)
            "ARCHIV" -> context.getString(R.string.special_mailbox_name_archive_fmt)
            else -> folderName
        }
    }

    suspend fun getFolderName(imapFolder: Folder.ImapFolder): String {
        return withContext(backgroundDispatcher) {
            // A folder missing from the repository gives an empty name and an error log rather
            // than an exception.
            folderRepository.getMailFolder(imapFolder)?.name ?: run {
                Timber.e("folder not found!")
                ""
            }
        }
    }

    fun getFolderType(folderName: String, account: Account): FolderType {
        // Branches are compared by equality in order, so the inbox name wins over any later
        // account name that equals it. The fixed "Unbekannt" literal is checked before the archive
        // name.
        when (folderName) {
            account.inboxFolderName -> return FolderType.ImapFolder.Inbox
            account.draftsFolderName -> return FolderType.ImapFolder.Drafts
            account.sentFolderName -> return FolderType.ImapFolder.Sent
            account.trashFolderName -> return FolderType.ImapFolder.Trash
            account.outboxFolderName -> return FolderType.ImapFolder.Outbox
            account.spamFolderName -> return FolderType.ImapFolder.Spam
            "Unbekannt" -> return FolderType.ImapFolder.Unknown
            account.archiveFolderName -> return FolderType.ImapFolder.Archive
            else -> return FolderType.ImapFolder.Default
        }
    }

    fun getFolderTypeFromRestFolderType(folderType: String): FolderType {
        // Matching ignores case. An unrecognized or empty string maps to Default.
        return when {
            folderType.equals("INBOX", ignoreCase = true) -> FolderType.ImapFolder.Inbox
            folderType.equals("DRAFTS", ignoreCase = true) -> FolderType.ImapFolder.Drafts
            folderType.equals("SENT", ignoreCase = true) -> FolderType.ImapFolder.Sent
            folderType.equals("TRASH", ignoreCase = true) -> FolderType.ImapFolder.Trash
            folderType.equals("SPAM", ignoreCase = true) -> FolderType.ImapFolder.Spam
            folderType.equals("OUTBOX", ignoreCase = true) -> FolderType.ImapFolder.Outbox
            folderType.equals("ARCHIV", ignoreCase = true) -> FolderType.ImapFolder.Archive
            folderType.equals("SPAM_UNKNOWN", ignoreCase = true) -> FolderType.ImapFolder.Unknown
            else -> FolderType.ImapFolder.Default
        }
    }

    fun getSortingPath(parentFolderId: Long, parentSortingPath: String?): String {
        // Blocks the calling thread until the repository returns the children of the parent.
        val subFolders = runBlocking { folderRepository.getSubFolders(Folder.ImapFolder(parentFolderId)) }
        var sortingPath: String
        if (subFolders.isNotEmpty()) {
            // Takes the last element of the returned list and moves one position past it. For
            // example, a last sibling [10,4] gives [10,5].
            sortingPath = subFolders[subFolders.size - 1].sortingPath
            sortingPath = incrementSortingPath(sortingPath)
        } else {
            if (TextUtils.isEmpty(parentSortingPath)) {
                // A root folder with no siblings and no parent path gets the single Default code
                // 9. It is not incremented here, unlike in getDefaultSortingPath.
                sortingPath = Char(getDefaultPositionByFolderType(FolderType.ImapFolder.Default)).toString()
            } else {
                // The first child gets code 0 at the new depth, so parent [10] gives [10,0].
                sortingPath = "$parentSortingPath\u0000"
            }
        }
        return sortingPath
    }

    /**
     * @param folder the Folder to check
     * @return true when smart actions are enabled or false
     */
    suspend fun hasSmartActionsEnabled(folder: Folder?): Boolean {
        // The repository lookup runs on the background dispatcher, not on the caller's thread.
        return withContext(backgroundDispatcher) {
            // A folder that is not a VirtualFolder, or a null lookup result, makes both comparisons
            // false.
            val virtualFolder = (folder as? Folder.VirtualFolder)?.let { virtualFolderRepository.getVirtualFolder(it) }

            // smart actions buttons should only be displayed for smartfolders "Social" und "Contracts"
            // if additional checks are necessary: add here.
            virtualFolder?.virtualFolderType == FolderType.SmartFolder.Social ||
                virtualFolder?.virtualFolderType == FolderType.SmartFolder.Contracts
        }
    }

    fun incrementSortingPath(sortingPath: String): String {
        val sortingPathSize = sortingPath.length

        // An empty path yields the Default position 9 itself, without adding 1.
        val lastLevelPositionNumber = if (sortingPathSize > 0)
            sortingPath[sortingPathSize - 1].code + 1
        else
            getDefaultPositionByFolderType(FolderType.ImapFolder.Default)

        if (sortingPath.length > 1) {
            // Only the last level changes, so [10,3] becomes [10,4]. Int.toChar keeps just the low
            // 16 bits of the code.
            return sortingPath.substring(0, sortingPathSize - 1) + lastLevelPositionNumber.toChar()
        } else {
            return lastLevelPositionNumber.toChar().toString()
        }
    }

    /**
     * Renders each character code as a decimal level after a separator, so codes [10,4] print as
     * "/10/4"; an empty path prints as "".
     */
    fun printSortingPath(sortingPath: String): String {
        val sortingPathBuilder = StringBuilder()
        val sortingPathSize = sortingPath.length
        for (counter in 0 until sortingPathSize) {
            sortingPathBuilder.append(PATH_SEPARATOR)
            sortingPathBuilder.append(sortingPath[counter].code)
        }
        return sortingPathBuilder.toString()
    }

    fun setSortingForSpecifiedLevel(
        currentSortingPath: String,
        depth: Int,
        newPosition: Int
    ): String {
        // An empty path, or a depth outside 0 until length, is logged and the path is returned
        // unchanged instead of throwing.
        if (currentSortingPath.isEmpty() || depth < 0 || depth >= currentSortingPath.length) {
            Timber.e("wrong path given $currentSortingPath level $depth new position $newPosition")
            return currentSortingPath
        }
        val firstPartOfPath = currentSortingPath.substring(0, depth)
        val secondPartOfPath = currentSortingPath.substring(depth + 1)
        // Replaces only the character at the given depth. For example, [10,3,2] at depth 1 with
        // position 7 gives [10,7,2].
        return firstPartOfPath + newPosition.toChar() + secondPartOfPath
    }

    private fun adjustSortingPathToCurrentDepth(
        sortingPath: String,
        sortingPathDepth: Int,
        currentDepth: Int
    ): String {
        // The path is assumed to have depth + 1 characters. Going shallower keeps the first
        // currentDepth + 1 levels, so [10,3,2] at depth 2 adjusted to depth 0 gives [10].
        if (sortingPathDepth > currentDepth) {
            return sortingPath.substring(0, currentDepth + 1)
        } else {
            if (currentDepth > sortingPathDepth) {
                val tmpPath = StringBuilder(sortingPath)
                // Going deeper appends one zero character per missing level, so [10] at depth 0
                // adjusted to depth 2 gives [10,0,0].
                for (tmpCounter in sortingPathDepth until currentDepth) {
                    tmpPath.append(0.toChar())
                }
                return tmpPath.toString()
            }
        }
        // When the depths are equal, the path is returned as given.
        return sortingPath
    }
}
