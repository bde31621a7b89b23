/*
 * Builds TnTSmartViewFragmentViewModel instances for a ViewModelProvider and hands over the eight
 * collaborators given to this factory's constructor. The provider passes the requested class to
 * create, which returns a view model only for a matching class and throws for any other.
 */
package com.meltarix.portal.trackandtrace.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceRepo
import com.meltarix.portal.android.mail.tracking.MailModuleTracker
import com.meltarix.portal.helper.NetworkWatcherWrapper
import com.meltarix.portal.trackandtrace.OrderConverter
import com.meltarix.portal.tracking.TrackAndTraceTrackingHelper
import com.meltarix.portal.ui.maildetails.VirtualFolderProvider
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore

class TnTSmartViewFragmentViewModelFactory(
    private val networkWatcherWrapper: NetworkWatcherWrapper,
    private val trackAndTraceTrackingHelper: TrackAndTraceTrackingHelper,
    private val mailModuleTracker: MailModuleTracker,
    private val trackAndTraceRepo: TrackAndTraceRepo,
    private val orderConverter: OrderConverter,
    private val smartInboxPermissionStore: SmartInboxPermissionStore,
    private val preferences: Preferences,
    private val virtualFolderProvider: VirtualFolderProvider
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is also true when modelClass is a supertype, such as ViewModel itself.
        if (modelClass.isAssignableFrom(TnTSmartViewFragmentViewModel::class.java)) {
            // The check above makes the cast hold. The positional arguments follow the view
            // model's constructor order, not the order of this factory's parameters.
            @Suppress("UNCHECKED_CAST")
            return TnTSmartViewFragmentViewModel(
                networkWatcherWrapper,
                orderConverter,
                trackAndTraceTrackingHelper,
                mailModuleTracker,
                trackAndTraceRepo,
                preferences,
                smartInboxPermissionStore,
                virtualFolderProvider = virtualFolderProvider,
            ) as T
        }
        // Any other requested class is rejected here.
        throw IllegalArgumentException("Only TnTSmartViewFragmentViewModel can be created by this factory")
    }
}
