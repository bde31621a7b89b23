/*
 * Backs a mail detail pager by choosing which mails to page through and posting them to `mailList`
 * from `backgroundDispatcher`. The source is picked in priority order: an active search query,
 * then an explicit uuid list, then the current folder with its filters. Callers must set
 * `searchQuery`, `accountId`, the filters or the uuids before `loadMails`, because the list is
 * built from that shared state. It also tracks single-mail actions and can swap in a smart folder
 * when a mail is opened from a notification.
 */
package com.meltarix.portal.ui.maildetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.tracking.MailModuleTracker
import com.meltarix.portal.database.orm.Mail
import com.meltarix.portal.database.orm.toMailList
import com.meltarix.portal.helper.FolderHelper
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MessageType
import com.meltarix.portal.repository.MailListRepository
import com.meltarix.portal.ui.maillist.viewmodel.MailFilter
import com.meltarix.portal.ui.search.SearchRepo
import com.meltarix.portal.util.OpenedFrom
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

class MailViewActivityViewModel(
    private val mailListRepository: MailListRepository,
    private var searchRepo: SearchRepo,
    private val virtualFolderRepository: VirtualFolderRepository,
    private val trackerHelper: MailModuleTracker,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val preferences: Preferences,

) : ViewModel() {

    var selectedMailId: Long = -1L
    var accountId = -333L
    var folderOfOrigin: OpenedFrom = OpenedFrom.UNKNOWN

    var folder: Folder? = null
        set(value) {
            field = value
        }
    var notComingFromSearch: Boolean = false
    var openedFromNotificationOrWidget = false
    var searchQuery: String? = null
    private var mailFilters = HashSet<MailFilter>()
    var privateKeyPassword: String? = null
    private var _databaseMailUuids = mutableListOf<String>()

    val mailList = MutableLiveData<List<Mail>>()
    val databaseMailUuids get() = _databaseMailUuids

    fun loadMails(folder: Folder?) {
        Timber.d("Load mails $folder")
        this.folder = folder
        // `postValue` is used because this runs off the main thread.
        viewModelScope.launch(backgroundDispatcher) {
            mailList.postValue(getMailListForPager(folder))
        }
    }

    /**
     * Each source is read once with `first()`, so the result is a snapshot and does not update
     * later. With no query, no uuids and a null folder, the result is empty.
     */
    private suspend fun getMailListForPager(folder: Folder?): List<Mail> {
        val source = when {
            // The account's full-text search flag picks between full-text and plain query search.
            !StringUtils.isEmpty(searchQuery) -> if (searchRepo.isFullTextSearchFeatureEnabled(accountId))
                mailListRepository.getVisibleMailsFlowForFullTextSearch(accountId, searchQuery!!).first()
            else
                mailListRepository.getVisibleMailsFlowForSearchQuery(accountId, searchQuery!!).first()

            // Ad ids lose their prefix before lookup, while database paths keep the "../../Mail/"
            // prefix added by `setMailUuids`.
            _databaseMailUuids.isNotEmpty() -> mailListRepository.getMailsByUuid(_databaseMailUuids
                    .map { it.removePrefix("ORDER_INBOX_AD_ID_PREFIX:") })

            folder == null -> emptyList()
            else -> when (folder) {
                is Folder.VirtualFolder -> virtualFolderRepository.getMails(folder, mailFilters)
                is Folder.ImapFolder -> mailListRepository.getVisibleMailsFlowByFolder(
                    folder,
                    mailFilters
                ).first()
            }
        }.orEmpty()

        // Only email and email-ad types reach the pager.
        return source.toMailList().withoutNonEmailAds()
    }

    /**
     * Names are added to the existing set, and duplicates collapse. `valueOf` throws
     * `IllegalArgumentException` on an unknown name, and a null list leaves the set unchanged.
     */
    fun setMailFilters(mailFilterStringList: List<String>?) {
        mailFilterStringList?.forEach {
            mailFilters.add(MailFilter.valueOf(it))
        }
    }

    /**
     * Clearing `folder` and adding uuids means the uuid branch is used on the next load. Uuids are
     * appended, not replaced; for example, "abc" is stored as "../../Mail/abc".
     */
    fun setMailUuids(mailUuids: List<String>?) {
        folder = null
        mailUuids?.forEach {
            // plain uuids get the database mail path prefix, ad ids are kept as they are
            val uuid = if (it.startsWith("../../Mail/") ||
                it.startsWith("ORDER_INBOX_AD_ID_PREFIX:")) it else "../../Mail/$it"
            _databaseMailUuids.add(uuid)
        }
    }

    fun getMailFilterStringList(): ArrayList<String> {
        val mailFilterStringList = ArrayList<String>()

        // The order follows `HashSet` iteration, not the order in which filters were added.
        for (mailFilter: MailFilter in mailFilters) {
            mailFilterStringList += mailFilter.name
        }

        return mailFilterStringList
    }

    fun trackMailAction(trackerSection: HostTrackerSection) = viewModelScope.launch(backgroundDispatcher) {
        trackerHelper.trackSingleMailAction(
            trackerSection,
            FolderHelper.getFolderType(folder).value,
            selectedMailId,
            accountId
        )
    }

    /**
     * Only notification openings are redirected. The `!!` throws if no account exists for
     * `accountId`, and the given folder is returned when no smart folder holds the mail.
     */
    fun adjustVirtualFolderIfOneInboxEnabled(folder: Folder?, openedFrom: OpenedFrom): Folder? {
        if (openedFrom != OpenedFrom.NOTIFICATION) return folder
        val account = preferences.getAccount(this.accountId)!!
        return if (account.isOneInboxActive && account.isOneInboxChosen) {
            virtualFolderRepository.getFirstSmartFolderForMail(selectedMailId)?.toVirtualFolder() ?: folder
        }
        else
            folder
    }

    fun setLastUsedAccount(accountId: Long) {
        preferences.lastUsedAccountId = accountId
    }
}

fun List<Mail>.withoutNonEmailAds(): List<Mail> {
    // Other types are dropped by comparing `mailType` with the two enum texts.
    return this.filter { it.mailType in listOf(MessageType.EMAIL.text, MessageType.EMAIL_AD.text) }
}
