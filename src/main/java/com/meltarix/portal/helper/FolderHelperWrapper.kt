/*
 * Resolves mail folders to their names and types through the static FolderHelper, the folder
 * repository and the virtual-folder repository, behind one injectable class. Most methods that
 * read a repository wrap the read in withContext(backgroundDispatcher), so callers may invoke them
 * from the main thread. getFolder turns two sentinel ids into the orders smart folder or a mail's
 * virtual folder. getFolderName and getFolderServiceType decide from the FolderType stored with
 * the folder. getFolderNameByType builds display labels from a Resources object fixed to a
 * requested locale.
 */
package com.meltarix.portal.helper

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.database.orm.MailFolder
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.room.entities.MailVirtualFolderXRefEntity
import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.recategorization.provider.FolderTypeProvider
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.mail.types.toRestFolderTypeName
import com.meltarix.portal.core.restmail.SpamSetting
import com.meltarix.portal.model.Folder
import dagger.Reusable
import de.alritor.mobile.android.mail.R
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Injectable access to [FolderHelper] and the folder repositories.
 */
@Reusable
class FolderHelperWrapper
/**
 * The two repositories are internal, so code in the same module can query them directly. The
 * dispatcher is the context that every withContext block below switches to.
 */
@Inject constructor(
    internal val folderRepository: FolderRepository,
    internal val virtualFolderRepository: VirtualFolderRepository,
    private val folderTypeProvider: FolderTypeProvider,
    private val backgroundDispatcher: CoroutineDispatcher
) {

    fun areFoldersIdentical(folder1: Folder, folder2: Folder): Boolean =
        FolderHelper.areFoldersIdentical(folder1, folder2)

    fun getDefaultFolder(accountId: Long) = FolderHelper.getDefaultFolder(accountId)

    // Long.MAX_VALUE - 1 stands for the order smart folder, Long.MAX_VALUE for the mail's virtual folder
    suspend fun getFolder(folderId: Long, accountId: Long, mailItemId: Long): Folder {
        // The MAX_VALUE - 1 check must come before the generic branch, or that sentinel would be
        // wrapped as an ImapFolder. For example, folderId 42 becomes Folder.ImapFolder(42), and
        // mailItemId is then ignored.
        return if (folderId == Long.MAX_VALUE - 1) {
            getFolderForType(FolderType.SmartFolder.Orders, accountId)
        } else if (folderId != Long.MAX_VALUE) {
            Folder.ImapFolder(folderId)
        } else {
            // mailItemId is read only on this path, and only the first linked virtual folder is
            // used. A mail with no links yields Folder.Invalid instead of an index error.
            val virtualFoldersForMail: List<Folder> = getVirtualFoldersForMail(mailItemId)
            if (virtualFoldersForMail.isEmpty()) {
                Folder.Invalid
            } else {
                virtualFoldersForMail[0]
            }
        }
    }

    fun getFolderForType(folderType: FolderType, accountId: Long) =
        FolderHelper.getFolderForType(folderType, accountId)

    /**
     * @return the name of the folder from the local db, or null if the folder is not found.
     */
    suspend fun getFolderName(folder: Folder): String? =
        withContext(backgroundDispatcher) {
            // The unified inbox is matched by id before any lookup and gets a fixed label, so it
            // never reaches the casts below.
            if (folder.folderId == Folder.UnifiedInbox.folderId) {
                return@withContext "centralinbox"
            }
            // The cast relies on isVirtual being true only for VirtualFolder instances. A missing
            // entity gives a null name.
            if (folder.isVirtual) {
                val virtualFolderEntity: VirtualFolderEntity? =
                    virtualFolderRepository.getVirtualFolder(folder as Folder.VirtualFolder)
                return@withContext virtualFolderEntity?.name
            }
            // Every folder that is not virtual and not the unified inbox reaches this cast and is
            // looked up as an IMAP folder.
            val folderModel: MailFolder? = folderRepository.getMailFolder(folder as Folder.ImapFolder)
            if (folderModel != null) {
                if (folderModel.type is FolderType.Filter.Favorites) return@withContext FolderType.Filter.Favorites.name
                // Favorites was handled just above, so any other stored type is cast to
                // FolderType.ImapFolder for its REST name; a smart or special type stored here would
                // throw.
                return@withContext (folderModel.type as FolderType.ImapFolder).toRestFolderTypeName()
            }
            // No stored row for the folder means no name.
            null as String?
        }

    /**
     * Returns the localized name for [folderType], falling back to [FolderType.toFolderName].
     */
    @Suppress("LongMethod")
    fun getFolderNameByType(
        context: Context,
        folderType: FolderType,
        account: Account?,
        desiredLocale: Locale
    ): String {
        // The map is rebuilt on each call. Each localized entry calls getLocalizedResources, which
        // creates a new configuration context. Smart, special and custom types map to the fixed
        // lowercase constants, not to translated strings.
        val mapping: Map<FolderType, String> = hashMapOf(
            FolderType.ImapFolder.Inbox to getDisplayableInboxFolderName(context, account, desiredLocale),
            FolderType.ImapFolder.Drafts to getLocalizedResources(context, desiredLocale)
                .getString(R.string.special_mailbox_name_drafts_fmt),
            FolderType.ImapFolder.Sent to getLocalizedResources(context, desiredLocale)
                .getString(R.string.special_mailbox_name_sent_fmt),
            FolderType.ImapFolder.Trash to getLocalizedResources(context, desiredLocale)
                .getString(R.string.special_mailbox_name_trash_fmt),
            FolderType.ImapFolder.Spam to getLocalizedResources(context, desiredLocale)
                .getString(R.string.special_mailbox_name_spam_fmt),
            FolderType.ImapFolder.Outbox to getLocalizedResources(context, desiredLocale)
                .getString(R.string.special_mailbox_name_outbox_fmt),
            FolderType.ImapFolder.Archive to getLocalizedResources(context, desiredLocale)
                .getString(R.string.special_mailbox_name_archive_fmt),
            FolderType.ImapFolder.Unknown to getLocalizedResources(context, desiredLocale)
                .getString(R.string.special_mailbox_name_unknown_webde),
            FolderType.Filter.Favorites to getLocalizedResources(context, desiredLocale)
                .getString(R.string.special_mailbox_name_favorite_fmt),

            FolderType.ImapFolder.Default to CUSTOM_FOLDER_NAME,
            FolderType.SmartFolder.Social to SOCIAL_FOLDER_NAME,
            FolderType.SmartFolder.Newsletter to NEWSLETTER_FOLDER_NAME,
            FolderType.SmartFolder.Orders to ORDER_FOLDER_NAME,
            FolderType.SmartFolder.Contracts to CONTRACT_FOLDER_NAME,
            FolderType.SmartFolder.General to GENERAL_FOLDER_NAME,
            FolderType.Special.Search to SEARCH_FOLDER_NAME,
            FolderType.Special.UnifiedInbox to UNIFIED_FOLDER_NAME,
            FolderType.ImapFolder.Undefined to UNDEFINED_FOLDER_NAME,
            FolderType.SmartFolder.UndefinedSmartFolder to
                UNDEFINED_SMART_FOLDER_NAME,
            FolderType.SmartFolder.AllMails to ALL_MAILS_SMART_FOLDER_NAME
        )
        // For example, FolderType.SmartFolder.Orders yields "orders". A type that is not a key
        // here falls back to toFolderName().
        return mapping[folderType] ?: folderType.toFolderName()
    }

    fun getFolderServiceType(
        imapFolder: Folder.ImapFolder,
        mailFolder: MailFolder?
    ): FolderType {
        // The unified inbox is tested before the null check, so it is classified even though it
        // has no stored MailFolder.
        if (imapFolder == Folder.UnifiedInbox) {
            return FolderType.Special.UnifiedInbox
        }
        // A folder without a stored row, or one that reports itself invalid, is Undefined.
        if (mailFolder == null || imapFolder.isInvalidFolder()) {
            return FolderType.ImapFolder.Undefined
        }
        // the type stored in the database decides
        if (mailFolder.type is FolderType.Filter.Favorites) {
            return FolderType.Filter.Favorites
        }
        return mailFolder.type
    }

    suspend fun getFolderServiceType(imapFolder: Folder.ImapFolder): FolderType =
        withContext(backgroundDispatcher) {
            // Loads the stored row off the main thread, then applies the non-suspending overload
            // above.
            getFolderServiceType(imapFolder, folderRepository.getMailFolder(imapFolder))
        }

    suspend fun getFolderServiceType(folder: Folder): FolderType =
        withContext(backgroundDispatcher, FolderHelperWrapperGetFolderServiceTypeClosure4(folder, this))

    suspend fun getFolderType(folder: Folder) = folderTypeProvider.getFolderType(folder)

    suspend fun getVirtualFoldersForMail(mailId: Long): List<Folder> =
        withContext(backgroundDispatcher) {
            val xrefs: List<MailVirtualFolderXRefEntity> = virtualFolderRepository.getXrefsForMail(mailId)
            // Each cross-reference row becomes one VirtualFolder, in the order the repository
            // returns them. A mail with no rows yields an empty list.
            xrefs.map { Folder.VirtualFolder(it.virtualFolderId) }
        }

    fun isOrderFolder(folder: Folder) = FolderHelper.isOrderFolder(folder)

    fun isSpamFolder(folder: Folder) = FolderHelper.isSpamFolder(folder)

    fun isTrashFolder(folder: Folder) = FolderHelper.isTrashFolder(folder)

    /**
     * Maps the inbox of the account to its default folder; any other folder is returned unchanged.
     * @param accountId The account id.
     * @param folderIntentFolder The folder to map.
     * @return folderIntentFolder or default folder.
     */
    suspend fun mapToGeneralFolderIfOneInbox(accountId: Long, folderIntentFolder: Folder): Folder =
        withContext(backgroundDispatcher) {
            // Gets the account's inbox and compares it with the given folder. Only an exact match
            // is replaced by the account's default folder.
            val imapFolderIdInbox = getFolderForType(FolderType.ImapFolder.Inbox, accountId)
            if (areFoldersIdentical(imapFolderIdInbox, folderIntentFolder)) {
                getDefaultFolder(accountId)
            } else {
                folderIntentFolder
            }
        }

    companion object {

        /**
         * These lowercase labels are used for types that have no string resource, and they are the
         * same in every locale.
         */
        private const val UNIFIED_FOLDER_NAME = "unified"
        private const val SOCIAL_FOLDER_NAME = "social"
        private const val ALL_MAILS_SMART_FOLDER_NAME = "allemails"
        private const val NEWSLETTER_FOLDER_NAME = "newsletter"
        private const val ORDER_FOLDER_NAME = "orders"
        private const val CONTRACT_FOLDER_NAME = "contracts"
        private const val GENERAL_FOLDER_NAME = "general"
        private const val SEARCH_FOLDER_NAME = "search"
        private const val UNDEFINED_FOLDER_NAME = "undefined"
        private const val UNDEFINED_SMART_FOLDER_NAME = "undefined_smart"
        private const val CUSTOM_FOLDER_NAME = "custom"

        /**
         * The WEB.DE inbox label is chosen only when an account is present, isWEBDE is true and
         * its spam mode is THREE_WAY. A null account always gets the plain inbox string.
         */
        private fun getDisplayableInboxFolderName(
            context: Context,
            account: Account?,
            desiredLocale: Locale
        ): String =
            if (account != null && account.isWEBDE
                && account.getSpamSettingMode() === SpamSetting.SpamMode.THREE_WAY
            ) {
                getLocalizedResources(context, desiredLocale)
                    .getString(R.string.special_mailbox_name_inbox_webde)
            } else {
                getLocalizedResources(context, desiredLocale)
                    .getString(R.string.special_mailbox_name_inbox)
            }

        private fun getLocalizedResources(context: Context, desiredLocale: Locale): Resources {
            val conf: Configuration = context.getResources().getConfiguration()
            // The configuration is copied so that setting the locale does not change the
            // configuration the caller's context is using.
            val confClone = Configuration(conf)
            confClone.setLocale(desiredLocale)
            // createConfigurationContext returns a separate context, so strings read from its
            // resources resolve for desiredLocale and not for the device locale.
            return context.createConfigurationContext(confClone).getResources()
        }
    }
}
