/*
 * Exposes a smart header ad for one mail sender, plus a hidden flag, as state flows for a fragment
 * to observe. The init method must be called first. It joins the account's advertising config with
 * the stored ad for that sender, builds the ad on the background dispatcher and publishes it. The
 * track methods take the ad currently shown and run its tracking on the same dispatcher.
 */
package com.meltarix.portal.android.mail.advertising.presentation.ui.smartheaderad

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.AdvertisingIdentityConfig

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class SmartHeaderAdFragmentViewModel(
    private val inboxAdsRepository: InboxAdsRepository,
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val accountManager: AccountManager,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val timeRetriever: TimeRetriever,
    private val tracker: Tracker,
) : ViewModel() {

    /**
     * Holds null until init produces a value, and again whenever ads are disabled or the sender
     * has no stored ad.
     */
    private val _smartHeaderAdFlow = MutableStateFlow<SmartHeaderAd?>(null)
    val smartHeaderAdFlow: StateFlow<SmartHeaderAd?> = _smartHeaderAdFlow

    /**
     * Only hideAd changes this flag, and nothing here sets it back to false.
     */
    private val _isAdHidden = MutableStateFlow<Boolean>(false)
    val isAdHidden: StateFlow<Boolean> = _isAdHidden

    fun init(mailSenderId: String) {
        // With no last-entered account, init returns without launching anything, so both flows
        // keep their starting values.
        val accountUuid = accountManager.getLastEnteredAccount()?.accountId?.uuid ?: return

        viewModelScope.launch() {
            // The combine step re-emits whenever either the config or the stored ad changes. For
            // example, if the config flips to disabled, the published ad becomes null.
            remoteConfigsRepository.getUserConfigFlow(accountUuid, AdvertisingIdentityConfig::class)
                .map { it.isSmartHeaderAdEnabled }
                .combine(inboxAdsRepository.getSmartHeaderAdByMailSenderId(mailSenderId)){ isAdvEnabled, smartHeaderAdEntity ->
                    return@combine if (!isAdvEnabled || smartHeaderAdEntity == null) {
                        null
                    } else {
                        // The repository, time source and tracker are handed to the built ad so
                        // that its own tracking methods can use them later.
                        smartHeaderAdEntity.toSmartHeaderAd(inboxAdsRepository, timeRetriever, tracker)
                    }
                }
                ?.flowOn(backgroundDispatcher)
                ?.collectLatest { smartHeaderAd: SmartHeaderAd? ->
                    _smartHeaderAdFlow.value = smartHeaderAd
                }

        }
    }

    fun hideAd() {
        _isAdHidden.value = true
    }

    fun trackAdDisplayed(ad: SmartHeaderAd) {
        viewModelScope.launch(backgroundDispatcher) {
            ad.trackAdDisplayed()
        }
    }

    fun trackAdDeleted(ad: SmartHeaderAd) {
        viewModelScope.launch(backgroundDispatcher) {
            // The display tracking is reset before onDelete runs, because both steps run in order
            // in the same coroutine.
            inboxAdsRepository.resetSmartHeaderAdDisplayTracking(ad.adId)
            ad.onDelete()
        }
    }

    fun trackAdClicked(ad: SmartHeaderAd) {
        viewModelScope.launch(backgroundDispatcher) {
            ad.trackAdClicked()
        }
    }
}
