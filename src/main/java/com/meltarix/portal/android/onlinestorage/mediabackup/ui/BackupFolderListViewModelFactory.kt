/*
 * Creates BackupFolderListViewModel for a ViewModelProvider, passing the database helper, folder
 * tools, event bus, analytics and the IO-qualified coroutine context through unchanged. A request
 * for any class the view model cannot be assigned to raises a RuntimeException naming that class.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools
import com.meltarix.portal.android.onlinestorage.mediabackup.SyncDatabaseHelper
import com.meltarix.portal.apps.android.core.analytics.Analytics
import kotlin.coroutines.CoroutineContext

class BackupFolderListViewModelFactory(
    private val syncDatabaseHelper: SyncDatabaseHelper,
    private val backupFolderHelperTools: BackupFolderHelperTools,
    private val eventBus: BackupFolderListFinishedEventBus,
    private val analytics: Analytics,
    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    private val ioDispatcher: CoroutineContext,
) : ViewModelProvider.Factory {
    /**
     * T is erased at runtime, so the cast cannot be checked. The isAssignableFrom test is what
     * keeps the returned instance compatible with the requested type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // This is true for BackupFolderListViewModel itself and for any supertype, such as
            // ViewModel.
            modelClass.isAssignableFrom(BackupFolderListViewModel::class.java) ->
                BackupFolderListViewModel(
                    syncDatabaseHelper = syncDatabaseHelper,
                    backupFolderHelperTools = backupFolderHelperTools,
                    eventBus = eventBus,
                    analytics = analytics,
                    ioDispatcher = ioDispatcher,
                ) as T

            else -> throw RuntimeException(
                "${modelClass.canonicalName} is not assignable from BackupFolderListViewModel",
            )
        }
    }
}
