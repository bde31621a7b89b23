/*
 * Holds the state for a screen that pages through mails. The caller sets the origin fields
 * (searchQuery, accountId, folderOfOrigin, filters and UUIDs) and then calls loadMails, which
 * picks one source for the list on the background dispatcher and publishes the result to mailList.
 * The selected mail id, set through updateSelectedMailId, is shared by the tracking methods, which
 * send it with the current folder's type, and by adjustVirtualFolderIfOneInboxEnabled.
 * getMailListForPager reads searchQuery, folderOfOrigin, _databaseMailUuids and mailFilters only
 * when it runs, so they must be set before loadMails for the load to use them.
 */
package com.meltarix.portal.mailview.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.database.utils.toMail
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.commons.util.OpenedFrom
import com.meltarix.portal.android.mail.commons.util.withMailUuidPrefix
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mailview.MailViewModuleAdapter
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections
import com.meltarix.portal.mailview.ui.model.TopAppBarState
import com.meltarix.portal.model.Folder
import com.meltarix.portal.repository.MailListRepository
import com.meltarix.portal.ui.maillist.viewmodel.MailFilter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

class MailViewActivityViewModel(
    private val mailListRepository: MailListRepository,
    private val virtualFolderRepository: VirtualFolderRepository,
    private val preferences: PreferencesInterface,
    private val moduleAdapter: MailViewModuleAdapter,
    private val backgroundDispatcher: CoroutineDispatcher,
): ViewModel() {

    var folder : Folder? = null
    var notComingFromSearch = false
    var openedFromNotificationOrWidget = false
    var searchQuery : String? = null

    /**
     * The selected mail starts at id -1 and not loaded; tracking and the smart folder lookup use
     * this id until updateSelectedMailId replaces it.
     */
    private val _selectedMail = MutableStateFlow<SelectedMail>(SelectedMail(-1L, false))
    val selectedMail : StateFlow<SelectedMail> = _selectedMail

    private val _isAdapterInitialized = MutableStateFlow(false)
    val isAdapterInitialized: MutableStateFlow<Boolean> = _isAdapterInitialized

    var accountId = AccountTypes.ACCOUNT_ID_INVALID
    var folderOfOrigin = OpenedFrom.UNKNOWN

    private var mailFilters = HashSet<MailFilter>()
    private val _databaseMailUuids = ArrayList<String>()
    val databaseMailUuids: List<String>
        get() = _databaseMailUuids

    val mailList = MutableStateFlow<List<Mail>?>(null)

    val topAppBarState = MutableStateFlow(TopAppBarState())
    /**
     * With one extra buffer slot and DROP_OLDEST, emit never suspends: if collectors fall behind,
     * only the newest unconsumed event is kept.
     */
    val topAppBarEvent = MutableSharedFlow<TopAppBarEventWithTrigger>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private val _currentMailIdState = MutableStateFlow<Long>(-1L)
    val currentMailIdState = _currentMailIdState.asStateFlow()

    /**
     * tryEmit on a MutableStateFlow always succeeds, so this sets the id at once, unlike
     * updateSelectedMailId, which launches a coroutine.
     */
    fun setCurrentMailId(id: Long) {
        _currentMailIdState.tryEmit(id)
    }

    /**
     * The folder field is set before the launch, so tracking calls made while the load runs
     * already report this folder.
     */
    fun loadMails(folder: Folder?) {
        Timber.d("Load mails $folder");
        this.folder = folder
        viewModelScope.launch(backgroundDispatcher) {
            this@MailViewActivityViewModel.mailList.emit(getMailListForPager(folder))
        }
    }

    /**
     * Chooses the source in a fixed priority: a non-empty search query, then smart search origin,
     * then stored UUIDs, then the folder. For example, with searchQuery "invoice" and stored
     * UUIDs, the UUIDs are ignored. Each flow is read once with first(), so mailList does not
     * follow later database changes.
     */
    private suspend fun getMailListForPager(folder: Folder?) : List<Mail> {

        val mails = if (!StringUtils.isEmpty(searchQuery)) {
            // The module adapter decides per account whether full text search is used; otherwise
            // the plain query lookup runs.
            if (moduleAdapter.isFullTextSearchFeatureEnabled(accountId)) {
                mailListRepository
                    .getVisibleMailsFlowForFullTextSearch(accountId, searchQuery!!)
                    .first()
            } else {
                mailListRepository
                    .getVisibleMailsFlowForSearchQuery(accountId, searchQuery!!)
                    .first()
            }
        } else if (folderOfOrigin == OpenedFrom.SMART_SEARCH) {
            // For smart search the UUID list is passed as stored, prefixes included, even when it
            // is empty.
            mailListRepository.getVisibleMailsFlowForSmartSearch(_databaseMailUuids).first()
        } else if (_databaseMailUuids.isNotEmpty()) {
           // order inbox ads are stored with a prefix that the database lookup does not know
           mailListRepository.getMailsByUuid(_databaseMailUuids.map { rawUuid -> rawUuid.removePrefix("ORDER_INBOX_AD_ID_PREFIX:")})
        } else {
            when(folder) {
                is Folder.VirtualFolder -> virtualFolderRepository.getMails(folder, mailFilters)

                is Folder.ImapFolder -> mailListRepository.getVisibleMailsFlowByFolder(folder, mailFilters)
                    .first()

                // A null folder with no query and no UUIDs ends as an empty list, so mailList
                // becomes empty rather than staying null.
                null -> null
            }
        }

        // A null result from any branch becomes an empty list before mapping.
        return (mails ?: emptyList())
            .map(MailListEntity::toMail)
            .withoutNonEmailAds()
    }

    fun setMailFilters(mailFilterStringList: List<String>?) {
        // Filters go into a set, so repeated names collapse, and earlier filters are never
        // removed; Enum.valueOf throws IllegalArgumentException for a name that is not a
        // MailFilter constant.
        mailFilterStringList?.forEach { mailFilterName ->
            mailFilters.add(MailFilter.valueOf(mailFilterName))
        }
    }
    /**
     * Clears the folder, so any later tracking reports FolderType.ImapFolder.Unknown. UUIDs
     * are appended, never replaced, so calling this twice keeps the earlier entries and can add
     * duplicates.
     */
    fun setMailUuids(mailUuids: List<String>?) {
        folder = null

        mailUuids?.forEach { _databaseMailUuids.add(it.withMailUuidPrefix()) }
    }

    /**
     * The reverse of setMailFilters: returns the constant names in the HashSet's iteration order,
     * which need not match the order they were added.
     */
    fun getMailFilterStringList(): ArrayList<String> {
        val retVal: ArrayList<String> = ArrayList()
        for (filter in mailFilters) {
            retVal.add(filter.name)
        }
        return retVal
    }

    suspend fun trackMailAction(
       trackerSection: HostTrackerSection,
       tracking2Info: List<AdditionalTracking2Info> = emptyList()
    ) {
        // Without a folder, for example after setMailUuids, the type falls back to
        // FolderType.ImapFolder.Unknown.
        moduleAdapter.trackSingleMailAction(
            trackerSection,
            folder?.let { moduleAdapter.getFolderType(it) } ?: FolderType.ImapFolder.Unknown,
            _selectedMail.value.mailId,
            accountId,
            tracking2Info = tracking2Info
        )
    }

    /**
     * Only an opening from a notification, with One Inbox both active and chosen for the account,
     * looks up the smart folder holding the selected mail. In any other case, or when no smart
     * folder is found, the given folder is returned unchanged, and it can be null.
     */
    suspend fun adjustVirtualFolderIfOneInboxEnabled(folder: Folder?, openedFrom: OpenedFrom): Folder? {
        var tempVirtualFolder: Folder? = null
        if (openedFrom == OpenedFrom.NOTIFICATION) {
            val account = preferences.getAccount(accountId)
            if (account?.isOneInboxActive() == true && account.isOneInboxChosen()) {
                tempVirtualFolder = virtualFolderRepository.getFirstSmartFolderForMail(_selectedMail.value.mailId)?.toVirtualFolder()
            }
        }
        if (tempVirtualFolder == null) {
            tempVirtualFolder = folder
        }

        return tempVirtualFolder
    }

    fun setLastUsedAccount(accountId: Long) {
        preferences.setLastUsedAccountId(accountId)
    }

    suspend fun trackScreenView() {
        trackMailAction(MailViewTrackerSections.MAILVIEW_SCREENVIEW)
    }

    suspend fun trackSwipeToDifferentMail(position: Int, previousPage: Int) {
        // The mail in view is found by matching the selected id against the loaded list; if the
        // list is null or lacks the id, listOfNotNull drops that entry and only the interaction
        // info is sent.
        val mailIdInView = mailList.value?.firstOrNull { it.id == _selectedMail.value.mailId }

        val userInteractionInfo = UserInteractionInfo(
            componentPath = "maildetail.mail",
            userAction = "swipe",
            componentLabel = "open",
            userActionObject = "mail"
        )

        trackMailAction(
            MailViewTrackerSections.MAILVIEW_SWIPE_TO_DIFFERENT_MAIL,
            listOfNotNull(
                userInteractionInfo,
                mailIdInView?.toMailMessageInfo(),
            )
        )
    }

    /**
     * Returns the Job launched in viewModelScope, so the tracking call is cancelled if the
     * ViewModel is cleared first.
     */
    fun trackToolbarBackToMailList() = viewModelScope.launch {
        trackMailAction(MailViewTrackerSections.MAILVIEW_BACK, listOf(UserInteractionInfo(
            componentPath = "navigationbar.back",
            userAction = "tap",
        )))
    }

    /**
     * The id and the load flag are replaced together in one value, so collectors never see an id
     * paired with another mail's load flag.
     */
    fun updateSelectedMailId(mailId: Long, isLoaded: Boolean) {
        viewModelScope.launch {
            _selectedMail.emit(SelectedMail(mailId, isLoaded))
        }
    }

    /**
     * A StateFlow skips a value equal to its current one, so repeating the same flag notifies
     * collectors only once.
     */
    fun updateAdapterIsInitialized(isInitialized: Boolean) {
        viewModelScope.launch {
            _isAdapterInitialized.emit(isInitialized)

        }
    }
}
