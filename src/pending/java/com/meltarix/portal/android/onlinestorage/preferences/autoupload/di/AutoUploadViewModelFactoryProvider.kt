/*
 * Holds the dependencies for the auto-upload settings view model and turns them into a factory
 * once a saved-state registry owner is known. The owner arrives only through create, while
 * everything else is fixed when the provider is built, so one provider can serve several owners.
 * Each create call returns a new factory that shares the same dependency instances.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload.di

import androidx.savedstate.SavedStateRegistryOwner

import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.advertising.pcl.local.LocalPclEnqueuer
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertising
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.BackupNotificationManager
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutoUploadEnabler
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutoUploadSettingsAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutoUploadViewModelFactory
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.LocaleUseCase

import kotlin.coroutines.CoroutineContext

/**
 * The annotation on the last parameter selects which CoroutineContext is supplied, through its IO
 * argument. That context is passed unchanged to the factory and then to the view model.
 */
class AutoUploadViewModelFactoryProvider(
    private val uploadManager: AutoUploadManager,
    private val permissions: AndroidPermissions,
    private val analyticsHelper: AutoUploadSettingsAnalyticsHelper,
    private val accountManager: OnlineStorageAccountManager,
    private val autoUploadEnabler: AutoUploadEnabler,
    private val backupFolderHelper: BackupFolderHelperTools,
    private val localPclEnqueuer: LocalPclEnqueuer,
    private val autoBackupAdvertising: AutoBackupAdvertising,
    private val backupNotificationManager: BackupNotificationManager,
    private val localeUseCase: LocaleUseCase,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val ioDispatcher: CoroutineContext
) {
    /**
     * Call this with the screen's owner. The owner is passed last, after the eleven stored
     * dependencies, in the factory's constructor order.
     */
    fun create(owner: SavedStateRegistryOwner): AutoUploadViewModelFactory {
        return AutoUploadViewModelFactory(
            uploadManager,
            permissions,
            analyticsHelper,
            accountManager,
            autoUploadEnabler,
            backupFolderHelper,
            localPclEnqueuer,
            autoBackupAdvertising,
            backupNotificationManager,
            localeUseCase,
            ioDispatcher,
            owner
        )
    }
}
