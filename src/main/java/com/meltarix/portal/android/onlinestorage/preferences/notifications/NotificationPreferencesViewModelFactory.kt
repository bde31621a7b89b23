/*
 * Builds NotificationPreferencesViewModel for ViewModelProvider. The factory holds every
 * dependency the view model needs and passes them on in create. Any other requested class is
 * rejected with IllegalArgumentException, so this factory serves only this one view model.
 */
package com.meltarix.portal.android.onlinestorage.preferences.notifications

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.photoreminders.repository.PhotoRemindersRepository
import com.meltarix.portal.android.onlinestorage.push.CloudPush
import com.meltarix.portal.android.permissioncenter.repository.PortalPermissionRepository

import kotlin.coroutines.CoroutineContext

class NotificationPreferencesViewModelFactory(
    private val appContext: Context,
    private val cloudPush: CloudPush,
    private val photoRemindersRepository: PhotoRemindersRepository,
    private val hostApi: HostApi,
    private val portalPermissionRepository: PortalPermissionRepository,
    private val analyticsHelper: NotificationPreferencesAnalyticsHelper,
    @Dispatcher(uipDispatcher = UipDispatchers.Main) private val mainDispatcher: CoroutineContext,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, because the created
        // instance can be assigned to it.
        return if (modelClass.isAssignableFrom(NotificationPreferencesViewModel::class.java)) {
            // Arguments follow the view model's constructor order, which differs from this
            // factory's: hostApi comes before photoRemindersRepository.
            @Suppress("UNCHECKED_CAST") // We check which class is assignable above
            NotificationPreferencesViewModel(
                appContext,
                cloudPush,
                hostApi,
                photoRemindersRepository,
                portalPermissionRepository,
                mainDispatcher,
                analyticsHelper,
            ) as T
        } else {
            throw IllegalArgumentException(
                "${modelClass.canonicalName} is not assignable from NotificationPreferencesViewModel"
            )
        }
    }
}
