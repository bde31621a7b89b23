package com.meltarix.portal.mail.maillist.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.EndlessInboxAdDataEntity
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.EndlessMailListGoogleAdItem
import com.meltarix.portal.android.mail.advertising.domain.inboxad.inhouse.EndlessMailListAdItem
import com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper.ProgrammaticInboxAdLoaderWrapper
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.EndlessAdShouldDisplayResult
import com.meltarix.portal.android.mail.advertising.domain.port.inboxad.EndlessIbaApi
import com.meltarix.portal.android.mail.advertising.presentation.helper.isThereAdItemAroundIndex
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.model.MessageType
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class MailListFragmentViewModel(
    private val mailListModuleAdapter: MailListModuleAdapter,
    private val programmaticInboxAdLoaderWrapper: ProgrammaticInboxAdLoaderWrapper,
    private val endlessIbaApi: EndlessIbaApi,
) : ViewModel() {

    private val mutex = Mutex()

    fun handleEndlessIbaAtPosition(position: Int) {
        viewModelScope.launch {
            if (isEndlessIbaFeatureDisabled()) return@launch
            // Only one call at a time runs the check, the cache pick and the insert, so ad
            // placement and the choice of cached ad follow a single order.
            mutex.withLock {
                // Copied once so the whole pass uses one folder type and account, even if they
                // change while suspended.
                val folderType = folderType
                val currentAccountId = accountId
                val accountUuid = getAccountUuidOrDefaultIfUnifiedInbox(currentAccountId, folderType)
                // With no list shown yet, no ad is placed.
                val currentlyDisplayedMailListItem = mailsUpdateLiveData.value?.newListItems ?: return@launch
                val shouldDisplayEndlessAdAtCurrentPosition = endlessIbaApi.shouldAdDisplayAtPosition(
                    accountUuid, folderType, position
                )
                // Only content items are passed to the ad-nearby check.
                val mailListItemList = currentlyDisplayedMailListItem.filterIsInstance<MailListContentItem>()
                // For position 10 and interval 5, the check gets 9 and 4.
                if (shouldDisplayEndlessAdAtCurrentPosition is EndlessAdShouldDisplayResult.DisplayAd &&
                    !isThereAdItemAroundIndex(
                        mailListItemList,
                        // fromIndex
                        position - 1,
                        // endIndex
                        shouldDisplayEndlessAdAtCurrentPosition.endlessAdInterval - 1
                    )
                ) {
                    val alreadyDisplayedUuids = alreadyDisplayedEndlessIbaUuids
                    // Returns with no ad when the cache holds nothing outside the already
                    // displayed UUIDs.
                    val cachedEndlessIbaItem = endlessIbaApi.getCachedEndlessIbaItem(
                        accountUuid = accountUuid,
                        folderType = folderType,
                        alreadyDisplayedAdUuids = alreadyDisplayedUuids
                    ) ?: return@launch
                    // The account comes from the ad data, not from the current account id.
                    val adAccountId = mailListModuleAdapter.getAccountId(
                        (cachedEndlessIbaItem.adData as EndlessInboxAdDataEntity).accountUuid
                    )
                    val folderForType = mailListModuleAdapter.getFolderForType(folderType, accountId = adAccountId!!)
                    val endlessAdItem: MailListItem = if (cachedEndlessIbaItem.adData.type == MessageType.GOOGLE) {
                        programmaticInboxAdLoaderWrapper.preloadEndlessAd(cachedEndlessIbaItem)
                        EndlessMailListGoogleAdItem.from(
                            cachedEndlessIbaItem, adAccountId, folderForType.folderId,
                            programmaticInboxAdLoaderWrapper.googleInboxAdLoader
                        )
                    } else {
                        EndlessMailListAdItem.fromEndlessIba(cachedEndlessIbaItem, adAccountId, folderForType.folderId)
                    }
                    // The map is copied and replaced, so an ad at an already used position
                    // replaces the earlier one.
                    _endlessAdsLoadedFlow.update { currentValue ->
                        currentValue.toMutableMap().apply {
                            put(position, endlessAdItem)
                        }
                    }
                    Timber.d("shouldAdDisplayAtPosition: Ad displayed at position $position")
                }
            }
        }
    }

    companion object
}
