package com.meltarix.portal.mail.maillist.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.advertising.domain.inboxad.EndlessAd
import com.meltarix.portal.android.mail.advertising.domain.inboxad.inhouse.EndlessMailListAdItem
import com.meltarix.portal.android.mail.advertising.domain.port.inboxad.EndlessIbaApi
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.view.appbar.OneInboxDialogInteraction
import com.meltarix.portal.mail.maillist.view.appbar.OneInboxTabSelection
import com.meltarix.portal.tracking.MailListEventsTrackerDelegate
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@FlowPreview
@ExperimentalCoroutinesApi
@OptIn(ExperimentalCoroutinesApi::class)
class MailListFragmentViewModel @Inject constructor(
    private val timeRetriever: TimeRetriever,
    private val updateAccountUsageData: UpdateAccountUsageData,
    private val getInbox: GetInbox,
    private val deleteMessages: DeleteMessages,
    private val starMessage: StarMessage,
    private val unstarMessage: UnstarMessage,
    private val messageCache: MessageCache,
    private val endlessIbaApi: EndlessIbaApi,
    private val accountRepository: AccountRepository,
    private val getAllMailAccounts: GetAllMailAccounts,
    private val legacyAuthenticator: LegacyAuthenticator,
    private val clearDatabaseFolder: ClearDatabaseFolder,
    private val reFetchMessagesFromRemoteAndSave: ReFetchMessagesFromRemoteAndSave,
    private val getRemoteSearchDateBoundaries: GetRemoteSearchDateBoundaries,
    private val getLocalSearchDateBoundaries: GetLocalSearchDateBoundaries,
    private val apiDeleteMessages: ApiDeleteMessages,
    private val searchRemote: SearchRemote,
    private val messageListWidgetUpdater: MessageListWidgetUpdater,
    private val bottomSheetNavigation: BottomSheetNavigation,
    private val folderRepository: FolderRepository,
    private val mailListsEventsTrackerDelegate: MailListEventsTrackerDelegate,
    private val getMessagesMetadata: GetMessagesMetadata,
    private val messageDaoTransactionCoordinator: MessageDaoTransactionCoordinator,
    private val accountObserver: AccountObserver,
    private val getShowCategoriesFeaturePort: GetShowCategoriesFeaturePort,
    private val dispatchUpdateWidgetOnCategoriesChange: DispatchUpdateWidgetOnCategoriesChange,
) : ViewModel() {

    // Keys are list positions of the loaded ads.
    internal val _endlessAdsLoadedFlow = MutableStateFlow<Map<Int, EndlessAd>>(emptyMap())

    private val endlessAdsLoadedFlow: SharedFlow<Map<Int, EndlessAd>> = _endlessAdsLoadedFlow.asSharedFlow()

    private val _deletedAdPositionsFlow = MutableSharedFlow<Int>()

    private suspend fun addDeletedPositionForEndlessAd(position: Int) {
        _deletedAdPositionsFlow.emit(position)
    }

    fun refreshEndless() = viewModelScope.launch {
        if (isEndlessIbaFeatureDisabled()) {
            return@launch
        }
        // The map is rebuilt from a snapshot, so ads added while this runs can be overwritten by
        // the emit below.
        val filteredAds = _endlessAdsLoadedFlow.value
            .mapNotNull { (position, ad) ->
                val endlessItem = endlessIbaApi.getEndlessItem((ad as MailListContentItem).uuid)
                // A missing item counts the same as a deleted one, and expiry is checked against
                // the current time, so the same ad can pass one refresh and be dropped in the
                // next.
                val isAdExpiredOrDeleted = endlessItem == null || endlessItem.isDeleted || endlessItem.isExpired(timeRetriever.getCurrentTimeMillis())
                val filteredAd = if (isAdExpiredOrDeleted) {
                    Timber.d("refreshEndless: Ad at position $position is deleted or expired, removing it from mail list")
                    // Only deleted ads report their position; expired or missing ones are just
                    // dropped from the map.
                    if (endlessItem?.isDeleted == true) {
                        // This emit has no replay or buffer, so with no collector the position is
                        // lost, and with collectors the refresh waits until each has taken it.
                        addDeletedPositionForEndlessAd(position)
                    }
                    null
                } else {
                    when (ad) {
                        is EndlessMailListAdItem -> {
                            // endlessItem is non-null here because the null case took the branch
                            // above; the read state is copied from the stored item.
                            position to ad.copy(isRead = endlessItem!!.isRead)
                        }
                        else -> position to ad
                    }
                }
                filteredAd
            }
            .toMap()

        // StateFlow skips a map equal to the current one, so collectors only hear about refreshes
        // that changed something.
        _endlessAdsLoadedFlow.emit(filteredAds)
    }

    private suspend fun isEndlessIbaFeatureDisabled(): Boolean {
        // With no resolvable account the feature counts as disabled and refreshEndless does
        // nothing.
        val defaultAccountUuid = getAccountUuidOrDefaultIfUnifiedInbox() ?: return true

        return !endlessIbaApi.isEndlessIbaFeatureEnabled(defaultAccountUuid)
    }

    internal data class AccountIdAndEmail(val accountUUid: String, val accountEmail: String?)

    sealed interface MailListEvents {
        data object NavigateToProvisionScreen : MailListEvents
    }

    suspend fun onOneInboxTabClicked(oneInboxTabSelection: OneInboxTabSelection) {
        mailListsEventsTrackerDelegate.trackActionEvent(
            oneInboxTabSelection.getTrackerData(
                oneInboxTabSelection.accountId,
                eventType = Tracking2Event.Mail.MailList.tapOneInboxTabItem,
            ),
        )
    }

    suspend fun onOneInboxDialogAction(oneInboxDialogInteraction: OneInboxDialogInteraction) {
        mailListsEventsTrackerDelegate.trackActionEvent(
            oneInboxDialogInteraction.getTrackerData(
                oneInboxDialogInteraction.accountId,
                eventType = Tracking2Event.Mail.MailList.oneInboxDialogActionEvent,
            ),
        )
    }

    // -100 is the account id of the unified inbox
    private fun isAccountUnified(accountId: Long) = accountId == -100L

    companion object
}
