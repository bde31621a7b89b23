package com.meltarix.portal.mail.maillist.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.portal.BaseFolderHelper
import com.meltarix.portal.android.database.room.entities.FolderEntity
import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity
import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.mail.ucl.domain.UclUseCase
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.UclConfig
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.helper.MailListFilters
import com.meltarix.portal.model.Folder
import com.meltarix.portal.repository.MailListRepository
import com.meltarix.portal.repository.SelectedStateRepository
import com.meltarix.portal.ui.maillist.oneinbox.MailListVirtualFolderItem
import com.meltarix.portal.ui.maillist.viewmodel.MailFilter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class MailListFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val mailListRepo: MailListRepository,
    private val mailListModuleAdapter: MailListModuleAdapter,
    private val selectedStateRepository: SelectedStateRepository,
    private val uclUseCase: UclUseCase,
    private val remoteConfigsRepository: RemoteConfigsRepository
) : ViewModel() {

    private val _pclActionDelegateLiveData = SingleLiveData<PCLMessage?>()

    private val _pclMessage = MutableLiveData<PCLMessage>()
    val pclMessage: LiveData<PCLMessage> = _pclMessage

    private lateinit var filters: MailListFilters

    private var deviceRotation: Int = 0
    private var isPclFolderChanged = false
    private var shouldIncreaseCountIfPclPresent = false

    fun mailListFolderItemClicked(item: MailListVirtualFolderItem) {
        viewModelScope.launch {
            selectedStateRepository.updateMailList(Folder.VirtualFolder(item.folderId))
        }
    }

    /**
     * update the state of pcl only if needed
     */
    fun updatePclState(folderType: FolderType, accountId: Long) {
        viewModelScope.launch(backgroundDispatcher) {
            val uclConfig = remoteConfigsRepository.getAppConfig(UclConfig::class)

            // While the UCL config is enabled, PCL messages are never loaded or posted here; UCL
            // user actions go through updateUclUserAction.
            if (uclConfig.enabled) {
                return@launch
            }

            val newPclMessage = getPclMessageOrNull(folderType, accountId)

            when {
                // A message with a new id still gets through when an increment is allowed, such as
                // after a folder change or when nothing has been displayed yet.
                shouldAcceptDBPclMessage(newPclMessage) || isValidStateForDisplayCounterIncrement(newPclMessage) -> {
                    postPCLMessage(newPclMessage)

                    if (isValidStateForDisplayCounterIncrement(newPclMessage)) {
                        // only post pcl message to activity if the value DisplayCounter is incremented
                        _pclActionDelegateLiveData.postValue(newPclMessage)
                        // Only a non-null message reaches this line, because the increment check
                        // rejects null. A counter of 0 becomes 1.
                        newPclMessage?.displayCounter = newPclMessage?.displayCounter?.plus(1) ?: 0
                    }
                }

                // This is reached only when the first branch failed. A stored message with a
                // different id and a nonzero counter in an allowed folder leaves the shown message
                // unchanged.
                !BaseFolderHelper.isPclAllowedInFolder(folderType) || newPclMessage == null -> {
                    postPCLMessage(null)
                }
            }

            // Both flags are reset after every evaluation, so a folder change or restart allows at
            // most one increment.
            isPclFolderChanged = false
            shouldIncreaseCountIfPclPresent = false
        }
    }

    private suspend fun getPclMessageOrNull(folderType: FolderType, accountId: Long): PCLMessage? {
        if (!BaseFolderHelper.isPclAllowedInFolder(folderType)) return null

        val pclMessageOptional = mailListModuleAdapter.loadMailListPclFromLocalDatabase(accountId)
        return if (pclMessageOptional.isPresent) pclMessageOptional.value else null
    }

    /**
     * A pcl message from the DB is only accepted when no message is shown yet
     * or when it has the same id as the shown one.
     **/
    fun shouldAcceptDBPclMessage(newPclMessage: PCLMessage?): Boolean {
        val currentPclMessage = pclMessage.value
        // Because && binds tighter than ||, a null new message is accepted only when nothing is
        // shown.
        return currentPclMessage == null || newPclMessage != null && currentPclMessage.id == newPclMessage.id
    }

    private fun postPCLMessage(pclMessage: PCLMessage?) {
        // Posts, including clearing with null, are dropped unless the current list is a
        // FolderRepresentation.
        if (currentMailList is FolderRepresentation) {
            _pclMessage.postValue(pclMessage)
        }
    }

    /**
     * Returns true when the display counter of the given message may be incremented.
     */
    fun isValidStateForDisplayCounterIncrement(currentMessage: PCLMessage?): Boolean {
        currentMessage ?: return false

        return isPclFolderChanged || currentMessage.displayCounter == 0 || shouldIncreaseCountIfPclPresent
    }

    /**
     * handle the case of setting pcl after configuration changes
     */
    fun handleStartAfterRotation(rotation: Int?) {
        // A null rotation leaves both the stored rotation and the flag untouched.
        if (rotation == null) return

        // The same rotation as the stored one (initially 0) is treated as a restart and allows one
        // increment. A new rotation is only recorded.
        if (deviceRotation == rotation) {
            shouldIncreaseCountIfPclPresent = true
        } else {
            deviceRotation = rotation
        }
    }

    fun onPCLClosed() {
        postPCLMessage(null)
    }

    fun refreshPCl(folderType: FolderType, accountId: Long) {
        // updatePclState launches its own coroutine, so this call returns right away.
        viewModelScope.launch(backgroundDispatcher) {
            updatePclState(folderType, accountId)
            Timber.d("isValidStateForDisplayCounterIncrement: call refreshPCl")
        }
    }

    fun changeFilter(filter: MailFilter, isActive: Boolean) {
        // The filters must be initialised before this runs. Flows are rebuilt with the new filter,
        // and the filters are then saved.
        if (isActive) filters.addFor(mailList, filter) else filters.removeFor(mailList, filter)
        setupFlows(accountId, mailList)
        (mailList as? Folder)?.let { setAccountAndFolderAndTrack(accountId, folder = it, usecase = "user changed filter") }
        saveFilters()
    }

    fun updateUclUserAction(userAction: String) {
        viewModelScope.launch(backgroundDispatcher) {
            val pclId = pclMessage.value?.id
            val uclConfig = remoteConfigsRepository.getAppConfig(UclConfig::class)
            if (uclConfig.enabled && pclId != null) {
                uclUseCase.updateUserAction(pclId, userAction)
            }
        }
    }

    private fun saveFilters() {
        savedStateHandle[KEY_FILTERS] = filters.state
    }

    suspend fun getFolder(folderType: FolderType.ImapFolder): FolderEntity? {
        // Unlike getVirtualFolder, this switches to the background dispatcher.
        return withContext(backgroundDispatcher) {
            mailListRepo.getFolder(accountId, folderType)
        }
    }

    suspend fun getVirtualFolder(folderType: FolderType.VirtualFolder): VirtualFolderEntity? {
        return mailListRepo.getVirtualFolder(accountId, folderType)
    }

    companion object {
        private const val KEY_FILTERS = "MailListFragmentViewModel.Filters"
    }
}
