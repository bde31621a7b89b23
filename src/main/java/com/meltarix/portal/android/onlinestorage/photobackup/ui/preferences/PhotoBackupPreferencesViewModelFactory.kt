/*
 * Builds a PhotoBackupPreferencesViewModel for ViewModelProvider, passing the seven dependencies
 * the factory holds into the view model's constructor. The provider calls create with the class it
 * wants, and only that view model type or a supertype of it is accepted.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutoUploadEnabler
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions

class PhotoBackupPreferencesViewModelFactory(
    val autoUploadManager: AutoUploadManager,
    val autoUploadEnabler: AutoUploadEnabler,
    val analyticsHelper: PhotoBackupPreferencesAnalyticsHelper,
    val androidPermissions: AndroidPermissions,
    val hostApi: HostApi,
    val accountManager: OnlineStorageAccountManager,
    val developerPreferences: DeveloperPreferences
) : ViewModelProvider.Factory {
    /**
     * The unchecked cast holds because the assignability check ensures the new instance is a T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is true for PhotoBackupPreferencesViewModel and its supertypes, so asking for plain
        // ViewModel also returns this type.
        return if (modelClass.isAssignableFrom(PhotoBackupPreferencesViewModel::class.java)) {
            PhotoBackupPreferencesViewModel(
                autoUploadManager,
                autoUploadEnabler,
                analyticsHelper,
                androidPermissions,
                hostApi,
                accountManager,
                developerPreferences
            ) as T
        } else {
            // canonicalName is null for anonymous or local classes, so the message then starts
            // with "null".
            throw IllegalStateException("${modelClass.canonicalName} is not assignable from PhotoBackupPreferencesViewModel")
        }
    }
}
