package com.meltarix.portal.mail.maillist.view

import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.mail.advertising.data.local.entity.banner.BannerAdData
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.EndlessInboxAdDataEntity
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.advertising.domain.inboxad.EndlessAd
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.EndlessMailListGoogleAdItem
import com.meltarix.portal.android.mail.advertising.domain.inboxad.inhouse.EndlessMailListAdItem
import com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper.ProgrammaticInboxAdLoaderWrapper
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MessageType
import com.meltarix.portal.ui.maillist.viewmodel.MailFilter
import com.meltarix.portal.ui.maillist.viewmodel.MailUndoable
import com.meltarix.portal.util.viewmodel.Event
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@Suppress("TooManyFunctions", "LargeClass")
class MailListFragmentViewModel(
    private val backgroundDispatcher: CoroutineDispatcher,
    private val mailListModuleAdapter: MailListModuleAdapter,
    private val inboxAdsRepository: InboxAdsRepository,
    private val programmaticInboxAdLoaderWrapper: ProgrammaticInboxAdLoaderWrapper,
) : ViewModel() {

    internal var setFolderJob: Job? = null

    private val _mailsUpdateLiveData = MutableLiveData<MailListAdapterUpdate>()
    val mailsUpdateLiveData: LiveData<MailListAdapterUpdate>
        get() = _mailsUpdateLiveData

    val smadiBannerAd: StateFlow<BannerAdData> = smadiRepository.bannerAd

    val deletedBannersUuid = smadiRepository.deletedBannersUuid
    val showPremiumLookAndFeelDialog = smadiRepository.showPremiumLookAndFeelDialog
    val typoWrongResultState = MutableStateFlow<String?>(null)
    val suggestionsState: StateFlow<List<String>> = MutableStateFlow<List<String>>(listOf())

    /**
     * Reading this before the first assignment throws IllegalStateException.
     */
    var currentMailList: MailListRepresentation by Delegates.notNull()

    val selectedMailListRepresentationFlow: SharedFlow<MailListRepresentation>

    val selectedFolderFlow: SharedFlow<Folder>

    val oneInboxToggleVisible: StateFlow<Boolean>

    val selectedAccountId: StateFlow<Long>

    val shouldScrollToTop: SharedFlow<Boolean>

    val updateTitleWithLastSync: StateFlow<Long>

    private val _showToastLiveData = MutableLiveData<Event<Int>>()
    val showToastLiveData: LiveData<Event<Int>>
        get() = _showToastLiveData

    private val _undoablesLiveData = MutableLiveData<List<MailUndoable>>()
    val undoablesLiveData: LiveData<List<MailUndoable>>
        get() = _undoablesLiveData

    private val _undoableSwipeConfirmDialogLiveData = SingleLiveData<Long>()
    val undoableSwipeConfirmDialogLiveData: LiveData<Long>
        get() = _undoableSwipeConfirmDialogLiveData

    private val _pclActionDelegateLiveData = SingleLiveData<PCLMessage>()
    val pclActionDelegateLiveData: LiveData<PCLMessage>
        get() = _pclActionDelegateLiveData

    val folderFilterLiveData: LiveData<Set<MailFilter>> = MutableLiveData<Set<MailFilter>>()

    val popupState: LiveData<Boolean> = SingleLiveData<Boolean>()

    @VisibleForTesting
    internal val _pclMessage = MutableLiveData<PCLMessage>()
    val pclMessage: LiveData<PCLMessage>
        get() = _pclMessage

    private val uclFLow: Flow<PCLMessage> = _pclMessage.asFlow()

    /**
     * Endless ads currently placed in the mail list, keyed by their position.
     */
    @VisibleForTesting
    val _endlessAdsLoadedFlow: MutableStateFlow<Map<Int, EndlessAd>> = MutableStateFlow(mapOf())

    /**
     * Positions of deleted endless ads.
     */
    @VisibleForTesting
    internal var deletedAdPositions: MutableSet<Int> = mutableSetOf()

    private suspend fun updateEndlessAdDeleteVisibility(uuid: String) {
        // Only ads that are MailListContentItem carry a uuid to match. If nothing matches, the
        // position is null and the map is emitted again with the same contents.
        val position = _endlessAdsLoadedFlow.value.filterValues {
            uuid == (it as? MailListContentItem)?.uuid
        }.entries.firstOrNull()

        position?.let {
            addDeletedPositionForEndlessAd(it.key)
        }

        // The map is copied and never changed in place. StateFlow skips values equal to the
        // current one, so collectors are notified only when something was actually removed.
        _endlessAdsLoadedFlow.emit(
            _endlessAdsLoadedFlow.value.toMutableMap().apply {
                position?.value?.let {
                    // Only in-house and Google endless items are removed. Other ad types keep
                    // their slot in the map, but their position is still recorded above.
                    if (it is EndlessMailListAdItem || it is EndlessMailListGoogleAdItem) {
                        // Every key holding an ad with the same uuid is removed, so an ad placed
                        // at several positions disappears from all of them. filterValues returns a
                        // separate map, so removing keys from the receiver while iterating it is
                        // allowed.
                        filterValues { endlessAd ->
                            (endlessAd as? MailListContentItem)?.uuid == (it as? MailListContentItem)?.uuid
                        }.keys.forEach {
                            remove(it)
                        }
                    }
                }
            },
        )
    }

    @VisibleForTesting
    internal var isSmartSearchFeatureAvailable = false

    private suspend fun loadAndDisplayFallbackEndlessIba(
        position: Int,
        parentUuid: String,
        fallbackUuid: String,
    ) {
        val ibaWithImages = inboxAdsRepository.getEndlessIbaWithImagesByUuid(fallbackUuid)
        // If no fallback is stored, the failed ad's slot is dropped instead of being left in
        // place.
        if (ibaWithImages == null) {
            // update retries its lambda if the value changed concurrently, so the lambda must stay
            // free of side effects.
            _endlessAdsLoadedFlow.update { currentMap ->
                currentMap.toMutableMap().apply { remove(position) }
            }
            Timber.d( "EndlessIba: Removed failed ad at position $position (uuid: ${parentUuid}) - fallback not found")
        } else {
            val fallbackAdAccountId =
                mailListModuleAdapter.getAccountId((ibaWithImages.adData as EndlessInboxAdDataEntity).accountUuid)
            val fallbackAdFolderId = fallbackAdAccountId?.let {
                mailListModuleAdapter.getFolderForType(folderType, it).folderId
            }
            // If the account or folder cannot be resolved, the map is left untouched and the
            // failed ad stays at its position.
            if (fallbackAdAccountId != null && fallbackAdFolderId != null) {
                val fallbackItem = if (ibaWithImages.adData.type == MessageType.GOOGLE) {
                    programmaticInboxAdLoaderWrapper.preloadEndlessAd(ibaWithImages)
                    EndlessMailListGoogleAdItem.from(
                        ibaWithImages,
                        fallbackAdAccountId,
                        fallbackAdFolderId,
                        programmaticInboxAdLoaderWrapper.googleInboxAdLoader
                    )
                } else {
                    EndlessMailListAdItem.fromEndlessIba(ibaWithImages, fallbackAdAccountId, fallbackAdFolderId)
                }

                _endlessAdsLoadedFlow.update { currentMap ->
                    currentMap.toMutableMap().apply {
                        // The fallback takes over the failed ad's position, so the ordering of the
                        // list does not shift.
                        this[position] = fallbackItem
                    }
                }
                Timber.d( "EndlessIba: Replaced failed ad at position $position (uuid: ${parentUuid}) with fallback (uuid: ${fallbackUuid})")
            }
        }
    }

    fun clearEndlessAdsByPreviousAccountAndFolder() {
        // Only the loaded ads are cleared here; deletedAdPositions keeps its entries.
        _endlessAdsLoadedFlow.update { emptyMap() }
    }

    @SuppressLint("CheckResult")
    fun observeUclFlow() {
        viewModelScope.launch(backgroundDispatcher) {
            // collectLatest cancels the previous block when a newer message arrives. postValue is
            // needed off the main thread, and values posted in quick succession collapse to the
            // last one.
            uclFLow.collectLatest { message ->
                _pclActionDelegateLiveData.postValue(message)
            }
        }
    }

    companion object
}
