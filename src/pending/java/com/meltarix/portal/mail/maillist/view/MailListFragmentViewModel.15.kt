package com.meltarix.portal.mail.maillist.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.advertising.data.preferences.InboxAdManager
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository
import com.meltarix.portal.android.mail.advertising.domain.port.inboxad.EndlessIbaApi
import com.meltarix.portal.android.mail.premium.PurchasedSkuInformation
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.data.OneInboxDropdownState
import com.meltarix.portal.model.Folder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import timber.log.Timber

class MailListFragmentViewModel(
    private val mailListModuleAdapter: MailListModuleAdapter,
    private val endlessIbaApi: EndlessIbaApi,
    private val selectedAccountId: StateFlow<Long>,
    private val bannerAdsRepository: BannerAdsRepository,
    private val inboxAdManager: InboxAdManager,
) : ViewModel() {

    /**
     * With no collector, an emitted event is dropped. The one extra buffer slot lets a single
     * event wait for a busy collector without suspending the emitter.
     */
    private val _event = MutableSharedFlow<MailListEvents>(extraBufferCapacity = 1)

    sealed interface MailListEvents {
        data object NavigateToProvisionScreen : MailListEvents
    }

    private val oneInboxToggleVisible: StateFlow<Boolean> = getOneInboxToggleVisibilityFlow()

    fun getOneInboxVisibilityFlow(
        oneInboxDropdownState: Flow<OneInboxDropdownState>,
    ): Flow<Pair<Boolean, OneInboxDropdownState>> =
        combine(oneInboxToggleVisible, oneInboxDropdownState) { toggleVisible, dropdownState ->
            toggleVisible to dropdownState
        }

    fun handleFallBack(failedUuid: String) {
        viewModelScope.launch {
            bannerAdsRepository.enableFallback(failedUuid)
        }
    }

    fun onUpsellingSuccess(purchasedSkuInformation: PurchasedSkuInformation) {
        // Only provisional purchases lead to the provision screen.
        if (purchasedSkuInformation is PurchasedSkuInformation.Provisional) {
            viewModelScope.launch { _event.emit(MailListEvents.NavigateToProvisionScreen) }
        }
    }

    fun getAccountIdOrDefaultIfUnifiedInbox(): Long {
        // -100 is the id of the unified inbox
        return if (selectedAccountId.value == -100L) {
            // If the adapter has no default account, the unified inbox id -100 itself is returned.
            mailListModuleAdapter.getDefaultAccountId() ?: selectedAccountId.value
        } else {
            selectedAccountId.value
        }
    }

    fun loadEndlessIba(
        accountId: Long,
        accountUUid: String?,
        folderType: FolderType,
        alreadyShownUuids: List<String>,
    ) {
        viewModelScope.launch {
            val isEndlessIbaFeatureDisabled: Boolean = isEndlessIbaFeatureDisabled()
            // A null account UUID stops the load even for the unified inbox, where the UUID would
            // be replaced below.
            if (isEndlessIbaFeatureDisabled || accountUUid == null) return@launch

            // Permission is checked for the passed account, even when the unified inbox swaps in
            // the default account's UUID.
            val shouldAdDisplay: Boolean =
                inboxAdManager.isInboxAdAllowed(AccountId(accountUUid, accountId), folderType)

            val uuid: String? = if (folderType == FolderType.Special.UnifiedInbox) {
                mailListModuleAdapter.getDefaultAccountUuidIfNoPremiumOrMissingConsent()
            } else {
                accountUUid
            }

            // Nothing is downloaded when the unified inbox has no default UUID to use.
            if (uuid != null && shouldAdDisplay) {
                Timber.d("shouldAdDisplayAtPosition: for folder = $folderType and account $uuid")
                endlessIbaApi.downloadEndlessIba(
                    uuid,
                    folderType,
                    alreadyShownUuids,
                )
            }
        }
    }

    fun cleanUpEndlessAdsByAccountAndFolder(
        accountUUid: String?,
        folder: Folder?,
    ) {
        viewModelScope.launch {
            if (isEndlessIbaFeatureDisabled()) return@launch

            // The folder must be non-null, or the !! throws inside the launched coroutine.
            val folderType = mailListModuleAdapter.getFolderType(folder!!)

            val uuid = if (folderType == FolderType.Special.UnifiedInbox) {
                mailListModuleAdapter.getDefaultAccountUuidIfNoPremiumOrMissingConsent()
            } else {
                accountUUid
            }
            // When no UUID resolves, no ads are cleaned up.
            uuid?.let {
                Timber.d("loadEndlessIba: delete expired and set ads as unused for $uuid, $folderType")
                endlessIbaApi.cleanUpEndlessAdsByAccountAndFolder(uuid, folderType)
            }
        }
    }

    private fun resetAllEndlessUsedAds() {
        viewModelScope.launch {
            if (isEndlessIbaFeatureDisabled()) return@launch
            Timber.d("loadEndlessIba: delete all expired and set ads as unused ALL")
            endlessIbaApi.cleanUpAllEndlessAds()
        }
    }

    private fun getAccountUuidOrDefaultIfUnifiedInbox(
        accountId: Long = this.accountId,
        folderType: FolderType = this.folderType,
    ): String? = if (folderType == FolderType.Special.UnifiedInbox) {
        mailListModuleAdapter.getDefaultAccountUuidIfNoPremiumOrMissingConsent()
    } else {
        getAccountUuid(accountId)
    }

}
