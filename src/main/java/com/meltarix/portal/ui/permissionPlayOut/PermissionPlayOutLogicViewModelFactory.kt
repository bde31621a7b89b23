/*
 * Builds PermissionPlayOutLogicViewModel for ViewModelProvider. It holds the seven constructor
 * dependencies and passes them through in declaration order.
 */
package com.meltarix.portal.ui.permissionPlayOut

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.appmon.MailAppMonProxy
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.util.TimeTracker

/**
 * The [ViewModelProvider.Factory] of [PermissionPlayOutLogicViewModel].
 *
 */
class PermissionPlayOutLogicViewModelFactory(
        private val preferences: Preferences,
        private val permissionPlayOutHelper: PermissionPlayOutHelper,
        private val timeTracker: TimeTracker,
        private val appMonProxy: MailAppMonProxy,
        private val crashManager: CrashManager,
        private val fakePermissionPlayout : FakePermissionPlayout,
        private val remoteConfigsRepository: RemoteConfigsRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts the view-model class or any of its supertypes, so the unchecked
        // cast to T holds. Every other requested class throws IllegalArgumentException.
        return if (modelClass.isAssignableFrom(PermissionPlayOutLogicViewModel::class.java)) {
            // Each call creates a new instance. ViewModelProvider decides whether an instance is
            // reused from its store.
            PermissionPlayOutLogicViewModel(
                preferences,
                permissionPlayOutHelper,
                timeTracker,
                appMonProxy,
                crashManager,
                fakePermissionPlayout,
                remoteConfigsRepository,
            ) as T
        } else {
            throw IllegalArgumentException("Only PermissionPlayOutViewModelFactory can be created by this factory")
        }
    }
}
