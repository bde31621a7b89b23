package com.meltarix.portal.mail.maillist.view

import android.content.res.Resources
import android.os.SystemClock
import android.view.MenuItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.BaseFolderHelper
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleAd
import com.meltarix.portal.android.mail.advertising.domain.inboxad.inhouse.InHouseAd
import com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper.ProgrammaticInboxAdLoaderWrapper
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.data.OrderRepresentation
import com.meltarix.portal.mail.maillist.data.SearchQueryRepresentation
import com.meltarix.portal.mail.maillist.data.SmartSearchRepresentation
import com.meltarix.portal.mail.maillist.domain.SelectCorrectFolderInDrawerUseCase
import com.meltarix.portal.mail.maillist.ui.MailListMenuActionHandler
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MailList
import com.meltarix.portal.notifications.NotificationCanceler
import com.meltarix.portal.ui.maillist.view.MailListActionMode
import com.meltarix.portal.ui.maillist.view.MailSelectorInterface
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class MailListFragmentViewModel(
    internal val backgroundDispatcher: CoroutineDispatcher,
    internal val mailListModuleAdapter: MailListModuleAdapter,
    private val programmaticInboxAdLoaderWrapper: ProgrammaticInboxAdLoaderWrapper,
    private val areAdsAllowedInTrashOrSpam: Boolean,
    private val notificationCanceler: NotificationCanceler,
    private val resources: Resources,
    internal val oneInboxRepository: OneInboxRepository,
    private val selectCorrectFolderInDrawerUseCase: SelectCorrectFolderInDrawerUseCase,
) : ViewModel() {

    // internal state
    private val _mailsUpdateLiveData = MutableLiveData<MailListAdapterUpdate>()
    private val _popupState = MutableLiveData<Boolean>()
    private val _undoableSwipeConfirmDialogLiveDataOverlayItem = MutableLiveData<Long?>(null)
    /**
     * The set drops duplicate IDs, so add returns false for an ID that is already selected.
     */
    private val selectedMailItems = hashSetOf<Long>()
    private var lastSwipeTime = 0L


     fun onActionItemClicked(
        mailListMenuActionHandler: MailListMenuActionHandler,
        mailListActionMode: MailListActionMode,
        mailSelectorInterface: MailSelectorInterface,
        optionsMenuAccountId: Long,
        currentFolder: Folder,
        item: MenuItem,
    ): Boolean =
        currentMailList?.let {
            when (it) {
                is FolderRepresentation ->
                    return mailListModuleAdapter.onActionItemClicked(
                        mailListMenuActionHandler,
                        mailSelectorInterface,
                        optionsMenuAccountId,
                        currentFolder,
                        folderType,
                        item,
                    )
                is SearchQueryRepresentation,
                is SmartSearchRepresentation,
                ->
                    return mailListModuleAdapter.onSearchActionItemClicked(
                        mailListMenuActionHandler.activity,
                        mailSelectorInterface,
                        mailListActionMode,
                        optionsMenuAccountId,
                        item,
                    )
                is OrderRepresentation ->
                    return mailListModuleAdapter.onOrderActionItemClicked(
                        mailListMenuActionHandler.activity,
                        mailSelectorInterface,
                        mailListActionMode,
                        optionsMenuAccountId,
                        item,
                    )
            }
        } ?: kotlin.run {
            // With no current mail list, the click is reported as not handled.
            return false
        }

    fun moveMessages(receivedChecked: Set<Long>, newFolderId: Long) {
        mailListModuleAdapter.moveMessages(receivedChecked, newFolderId)
    }

    fun setFilterMenuStatus(status: Boolean) {
        _popupState.value = status
    }

    fun onOneInboxChangedInternal(
        newValue: Boolean,
        fromUser: Boolean,
        accountUuid: String,
    ) {
        viewModelScope.launch(backgroundDispatcher) {
            onOneInboxChange(newValue, accountUuid, fromUser)
        }
    }

    internal suspend fun onOneInboxChange(
        newValue: Boolean,
        accountUuid: String,
        fromUser: Boolean = true,
    ) {
        // Only user-initiated changes are persisted. Other changes only update the drawer
        // selection.
        if (fromUser) {
            oneInboxRepository.onOneInboxChange(accountUuid, newValue)
        }
        selectCorrectFolderInDrawerUseCase.invoke(newValue, fromUser)
    }

    private suspend fun refreshMailList() {
        withContext(Dispatchers.Main) {
            // This re-emits the current value unchanged so observers redraw. setValue must run on
            // the main thread, hence the context switch.
            mailsUpdateLiveData.value?.let { _mailsUpdateLiveData.setValue(it) }
        }
    }

    fun preloadAds(lastAdPositionToLoad: Int): Job =
        viewModelScope.launch(backgroundDispatcher) {
            val mailItemCount =
                mailListModuleAdapter.getFolderForType<MailList>(folderType, accountId).let {
                    // A null mail count falls back to the requested position, so the request is
                    // never capped below itself.
                    mailListModuleAdapter.getMailItemCount(it) ?: lastAdPositionToLoad
                }

            // Without a default account UUID, a unified inbox preloads no ads at all.
            if (folderType == FolderType.Special.UnifiedInbox &&
                mailListModuleAdapter.defaultAccountUuidIfNoPremiumOrMissingConsent == null
            ) {
                return@launch
            }

            programmaticInboxAdLoaderWrapper.preloadAds(
                if (folderType == FolderType.Special.UnifiedInbox) {
                    // The early return above guarantees the default account UUID is non-null here.
                    // A unified inbox loads its ads for that account, and every other folder uses
                    // its own account.
                    mailListModuleAdapter.getAccountId(mailListModuleAdapter.defaultAccountUuidIfNoPremiumOrMissingConsent!!)!!
                } else {
                    accountId
                },
                lastAdPositionToLoad.coerceAtMost(mailItemCount),
                folderType,
            )
        }

    /**
     * Trash and Spam follow the configured flag, and every other folder always allows ads.
     */
    fun areAdsAllowedForSelectedFolder(folderType: FolderType) = if (folderType in listOf(FolderType.ImapFolder.Trash, FolderType.ImapFolder.Spam)) areAdsAllowedInTrashOrSpam else true

    fun isListContainsAds(items: List<MailListItem>): Boolean {
        items.forEach {
            if (it is InHouseAd || it is GoogleAd) {
                return true
            }
        }
        return false
    }

    fun cancelActiveNotifications() {
        // Notifications tagged with these two markers stay visible, and all others are cancelled.
        notificationCanceler.cancelAllNotificationExceptContainingTag("outbox_sync", "mail_quota_full")
    }

    // folder naming
    fun getFolderDisplayName(): String {
        // This is the default used when no mail list is selected.
        var folderName = resources.getString(R.string.special_mailbox_name_inbox)

        currentMailList?.let {
            // Order matters: the unified-account check wins over any folder type. With OneInbox
            // active, every smart folder is shown as the inbox.
            folderName = when {
                isAccountUnified(it.accountId) -> {
                    resources.getString(R.string.special_mailbox_name_inbox)
                }

                isOneInboxFeatureActivatedForAccount && it.type is FolderType.SmartFolder.General -> {
                    resources.getString(R.string.special_mailbox_name_inbox)
                }

                isOneInboxFeatureActivatedForAccount && it.type is FolderType.SmartFolder -> {
                    resources.getString(R.string.special_mailbox_name_inbox)
                }

                it is FolderRepresentation -> {
                    when {
                        it.isVirtual -> {
                            BaseFolderHelper.virtualFolderNameFor(resources, it.type, it.name)
                        }

                        // Default IMAP folders show their own stored name. Other non-virtual types
                        // get their name from the adapter.
                        it.type is FolderType.ImapFolder.Default -> {
                            it.name
                        }

                        else -> {
                            mailListModuleAdapter.getWebDe3WayCheckedFolderName(accountId, it.type)
                        }
                    }
                }

                else -> {
                    resources.getString(R.string.special_mailbox_name_inbox)
                }
            } ?: folderName
        }
        return folderName
    }

    // Waits until a mail list is selected before tracking the resume
    fun trackOnResume() {
        viewModelScope.launch(backgroundDispatcher) {
            // This suspends until the first non-null selection. If none ever arrives, the job ends
            // only when viewModelScope is cancelled.
            selectedMailListRepresentationFlow.filterNotNull().first()
            mailModuleTracker?.onResumeMaillist()
        }
    }

//   Swipe handling
    fun saveLastSwipeTime() {
        lastSwipeTime = SystemClock.uptimeMillis()
    }

    fun isMailSelectionTimeOutPassed(): Boolean {
        // Uptime is monotonic and unaffected by wall-clock changes. Selection stays blocked until
        // more than 1000 ms have passed since the last swipe. With no swipe yet, lastSwipeTime is
        // 0, so this passes once uptime exceeds one second.
        return SystemClock.uptimeMillis() - lastSwipeTime > 1000L
    }

//    Mail selection
    fun addToSelectedItems(messageId: Long) = selectedMailItems.add(messageId)
    fun isItemAlreadySelected(messageId: Long) = selectedMailItems.contains(messageId)
    fun removeFromSelectedItem(messageId: Long) = selectedMailItems.remove(messageId)

    fun removeUndoableSwipeConfirmDialogLiveDataOverlayItem() {
        // postValue makes this callable from any thread. The null clears the overlay item.
        _undoableSwipeConfirmDialogLiveDataOverlayItem.postValue(null)
    }
}
