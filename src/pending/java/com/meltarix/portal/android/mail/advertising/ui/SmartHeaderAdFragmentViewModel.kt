/*
 * Turns the repository's ad record for one mail sender into display state, gated by a feature
 * flag. init combines the flag flow with the repository flow in viewModelScope and publishes the
 * mapped ad, or null, into smartHeaderAdFlow, while hideAd sets a separate hidden flag. The mapper
 * wraps tracking URL lists into callbacks that report each URL through the tracker.
 */
package com.meltarix.portal.android.mail.advertising.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.featuretoggle.features.ads.AdsFeatureFlagsManager
import com.meltarix.portal.android.mail.tracking.Tracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.SmartHeaderAdEntity

class SmartHeaderAdFragmentViewModel(
    private val inboxAdsRepository: InboxAdsRepository,
    private val adsFeatureFlagsManager: AdsFeatureFlagsManager,
    private val backgroundDispatcher: CoroutineDispatcher,
    internal val tracker: Tracker,
) : ViewModel() {

    internal val _smartHeaderAdFlow: MutableStateFlow<SmartHeaderAd?> = MutableStateFlow(null)
    val smartHeaderAdFlow: StateFlow<SmartHeaderAd?> = _smartHeaderAdFlow

    private val _isAdHidden: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isAdHidden: StateFlow<Boolean> = _isAdHidden

    fun init(mailSenderId: String) {
        viewModelScope.launch {
            combine(
                adsFeatureFlagsManager.isSmartHeaderAdEnabledFlow(),
                inboxAdsRepository.getSmartHeaderAdByMailSenderId(mailSenderId),
            ) { isSmartHeaderAdEnabled, smartHeaderAdEntity ->
                if (isSmartHeaderAdEnabled && smartHeaderAdEntity != null) {
                    smartHeaderAdEntity.toSmartHeaderAd(tracker)
                } else {
                    null
                }
            }.flowOn(backgroundDispatcher).collectLatest {
                _smartHeaderAdFlow.value = it
            }
        }
    }

    /**
     * Only ever sets the flag to true; nothing here clears it.
     */
    fun hideAd() {
        _isAdHidden.value = true
    }
}

private fun SmartHeaderAdEntity.toSmartHeaderAd(
    tracker: Tracker
) = SmartHeaderAd(
    adId,
    mailSenderId,
    sender,
    subject,
    preview,
    avatarIconUri,
    contentUrl,
    {
        // Each callback reports every URL of its list in order; an empty list reports nothing.
        displayTrackingUrls.forEach { tracker.trackCustomUrl(it) }
    },
    {
        deleteTrackingUrls.forEach { tracker.trackCustomUrl(it) }
    },
    {
        clickTrackingUrls.forEach {
            tracker.trackCustomUrl(it)
        }
    }
)
