/*
 * Builds SmartHeaderAdFragmentViewModel instances for a ViewModelProvider, passing along the
 * repository, feature flag manager, background dispatcher and tracker given to the constructor. A
 * request for any unrelated ViewModel class throws instead.
 */
package com.meltarix.portal.android.mail.advertising.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.featuretoggle.features.ads.AdsFeatureFlagsManager
import com.meltarix.portal.android.mail.tracking.Tracker
import kotlinx.coroutines.CoroutineDispatcher

class SmartHeaderAdFragmentViewModelFactory(
    private val inboxAdsRepository: InboxAdsRepository,
    private val adsFeatureFlagsManager: AdsFeatureFlagsManager,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val tracker: Tracker
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of SmartHeaderAdFragmentViewModel, such as
        // ViewModel itself.
        return if (modelClass.isAssignableFrom(SmartHeaderAdFragmentViewModel::class.java)) {
            // The unchecked cast to T holds because the check above proved T assignable from this
            // class.
            SmartHeaderAdFragmentViewModel(
                inboxAdsRepository,
                adsFeatureFlagsManager,
                backgroundDispatcher,
                tracker
            ) as T
        } else {
            throw IllegalArgumentException("Only SmartHeaderAdFragmentViewModel can be created by this factory")
        }
    }
}
