/*
 * Builds SmartDriveViewModel instances for ViewModelProvider, holding every dependency the view
 * model needs and passing them through unchanged on each create call. The provider calls create
 * with the requested class. Only a class that SmartDriveViewModel can be assigned to gets an
 * instance; any other class raises an exception.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.album.repository.AlbumRepository
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.fragment.navigation.Navigation
import com.meltarix.portal.android.onlinestorage.fragment.navigation.SmartDriveTabNavController
import com.meltarix.portal.android.onlinestorage.homescreen.data.MissingBackupFolderDialogStore
import com.meltarix.portal.android.onlinestorage.mediabackup.SingleEventStoragePermissionRevokedEventBus
import com.meltarix.portal.android.onlinestorage.photoreminders.repository.PhotoRemindersRepository
import com.meltarix.portal.android.onlinestorage.quota.QuotaUploadRestarter
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import com.meltarix.portal.android.permissioncenter.repository.PortalPermissionRepository

/**
 * All fourteen collaborators are captured once at construction, so every view model this factory
 * produces shares the same instances; they are passed positionally in the order of the
 * SmartDriveViewModel constructor.
 */
class SmartDriveViewModelFactory(
    private val appContext: Context,
    private val hostApi: HostApi,
    private val accountManager: OnlineStorageAccountManager,
    private val navigation: Navigation,
    private val androidPermissions: AndroidPermissions,
    private val singleEventStoragePermissionRevokedEventBus: SingleEventStoragePermissionRevokedEventBus,
    private val quotaUploadRestarter: QuotaUploadRestarter,
    private val missingBackupFolderDialogStore: MissingBackupFolderDialogStore,
    private val photoRemindersRepository: PhotoRemindersRepository,
    private val portalPermissionRepository: PortalPermissionRepository,
    private val smartDriveAnalyticsHelper: SmartDriveAnalyticsHelper,
    private val developerPreferences: DeveloperPreferences,
    private val navController: SmartDriveTabNavController,
    private val albumRepository: AlbumRepository,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts SmartDriveViewModel itself and any supertype of it, so a
        // request for ViewModel::class.java also passes and receives a SmartDriveViewModel.
        if (modelClass.isAssignableFrom(SmartDriveViewModel::class.java)) {
            // The cast to T cannot be checked at runtime because of type erasure; the
            // isAssignableFrom check above is what keeps the result compatible with the requested
            // class.
            @Suppress("UNCHECKED_CAST")
            return SmartDriveViewModel(
                appContext,
                hostApi,
                accountManager,
                navigation,
                androidPermissions,
                singleEventStoragePermissionRevokedEventBus,
                quotaUploadRestarter,
                missingBackupFolderDialogStore,
                photoRemindersRepository,
                portalPermissionRepository,
                smartDriveAnalyticsHelper,
                developerPreferences,
                navController,
                albumRepository,
            ) as T
        } else {
            // Any other requested class fails here rather than returning null; canonicalName is
            // null for anonymous or local classes, which then show up as null in the message.
            throw RuntimeException(
                modelClass.canonicalName + " is not assignable from SmartDriveViewModel",
            )
        }
    }
}
