package com.meltarix.portal.mail.maillist.view

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.advertising.domain.inboxad.inhouse.EndlessMailListAdItem
import com.meltarix.portal.android.mail.advertising.domain.port.inboxad.EndlessIbaApi
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.TrackingData
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.mail.maillist.data.MailListAction
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.upselling.UpsellTrackingUseCase
import com.meltarix.portal.tracking.MailModuleTrackerInterface
import com.meltarix.portal.ui.maillist.viewmodel.MailUndoable
import com.meltarix.portal.util.SwipeUndoHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MailListFragmentViewModel(
    private val backgroundDispatcher: CoroutineDispatcher,
    private val mailListModuleAdapter: MailListModuleAdapter,
    private val endlessIbaApi: EndlessIbaApi,
    private val markInboxAdReadUseCase: MarkInboxAdReadUseCase,
    private val trackerHelper: Tracker,
    private val upsellTrackingUseCase: UpsellTrackingUseCase,
    private val timeRetriever: TimeRetriever,
    private val oneInboxRepository: OneInboxRepository,
    private val swipeUndoHandler: SwipeUndoHandler<MailUndoable>,
) : ViewModel() {

    private val _undoablesLiveData = MutableLiveData<List<MailUndoable>>()

    private var listOfSupportedActions: List<MailListAction> = emptyList()

    /**
     * Pending undos are discarded before the snapshot is replayed, and the list is captured before
     * the reset below, so the launched coroutine still gets the old entries.
     */
    fun executeUndoableActions() {
        swipeUndoHandler.discardUndos()
        undoablesLiveData.value?.let { undoables ->
            viewModelScope.launch(backgroundDispatcher) { undoDeletions(undoables) }
        }
        // The list is cleared so the same undoables are not replayed on a later call.
        resetUndoableActions()
    }

    fun resetUndoableActions() {
        _undoablesLiveData.value = emptyList()
    }

    fun setDirectlyDeleteNotUndoableSwipes(directlyDelete: Boolean) {
        mailListModuleAdapter.setDirectlyDeleteNotUndoableSwipes(directlyDelete)
    }

    fun startMailCompose(activity: Activity, accountId: Long) {
        mailListModuleAdapter.startMailCompose(activity, accountId)
    }

    fun startAccountSettings(activity: Activity) {
        mailListModuleAdapter.startAccountSettings(activity, getAccountUuid())
    }

    /**
     * @param mailId - id of message to set/remove star
     * @param starred - flag indicating if message should be marked as starred or not
     */
    fun toggleStar(mailAccountId: Long, mailId: Long, starred: Boolean) {
        mailListModuleAdapter.toggleStar(mailAccountId, mailId, starred)
    }

    /**
     * False until supported actions are set, because the list starts empty.
     */
    fun isStarSupported() = listOfSupportedActions.contains(MailListAction.STAR)

    fun trackMailClicked(mailItem: MailListContentItem) = viewModelScope.launch {
        trackMailClickedTask(mailItem, this@MailListFragmentViewModel)
    }

    fun trackUpsellBottomSheet(trackerSection: TrackerSection, mediaCode: String?) {
        viewModelScope.launch {
            // Null when no mail list update has arrived yet; tracking still runs with null info.
            val mailListInfo = mailsUpdateLiveData.value?.toMailListInfo(
                mailListModuleAdapter,
                isOneInboxFeatureActivatedForAccount(),
            )
            upsellTrackingUseCase.trackSwipe2Upsell(accountId, trackerSection, mediaCode, mailListInfo)
        }
    }

    fun trackAdAsRead(uuid: String) {
        viewModelScope.launch {
            markInboxAdReadUseCase(uuid)
        }
    }

    fun updateEndlessAdReadVisibility(mailItem: MailListContentItem) = viewModelScope.launch {
        // The map is copied, not changed in place, so the emit publishes a new value that
        // collectors see as a change.
        val newMap = _endlessAdsLoadedFlow.value.toMutableMap()
        val selectedAd = _endlessAdsLoadedFlow.value.values
            .firstOrNull { (it as MailListContentItem).uuid == mailItem.uuid } as? EndlessMailListAdItem
        // Every key whose ad has the selected uuid is marked read, so the same ad placed at
        // several positions is updated everywhere.
        _endlessAdsLoadedFlow.value.keys.forEach { key ->
            val currentAd = _endlessAdsLoadedFlow.value[key] as? MailListContentItem
            if (currentAd?.uuid == selectedAd?.uuid) {
                newMap[key] = selectedAd!!.copy(isRead = true)
            }
        }
        _endlessAdsLoadedFlow.emit(newMap)
    }

    private suspend fun addDeletedPositionForEndlessAd(position: Int) {
        // Nothing is recorded when no account uuid can be resolved.
        getAccountUuidOrDefaultIfUnifiedInbox()
            ?.also { endlessIbaApi.addDeletedPositionForEndlessAd(it, folderType, position) }
    }

    /**
     * Returns true only when a tracking coroutine was launched, false when the data is skipped.
     */
    fun trackVisibleTrustedMail(trustedMailData: TrackingData.TrustedMailData): Boolean {
        return if (canTrustedMailBeTracked(trustedMailData)) {
            viewModelScope.launch { trackVisibleTrustedMailTask(trustedMailData, this@MailListFragmentViewModel) }
            true
        } else {
            false
        }
    }

    /**
     * Tracking needs a MailModuleTrackerInterface tracker and data from the folder currently
     * shown.
     */
    private fun canTrustedMailBeTracked(trustedMailData: TrackingData.TrustedMailData) = trackerHelper is MailModuleTrackerInterface && isSameFolder(trustedMailData)

    fun isOneInboxFeatureActivatedForAccount(): Boolean {
        // Reads the flow's current value without waiting; an account missing from the map counts
        // as not activated.
        val user = oneInboxRepository.getUserIdOneInboxStateMapFlow().value[accountId]
        return user != null && user.isOneInboxFeatureEnabled
    }

    /**
     * The default uuid is resolved at each call, and the adapter call runs on the IO dispatcher.
     */
    internal suspend fun isSmartFolderFeatureActivatedForAccount(accountUUid: String = getAccountUuid()) = withContext(Dispatchers.IO) {
        mailListModuleAdapter.isSmartFolderFeatureActivatedForAccount(accountUUid)
    }
}
