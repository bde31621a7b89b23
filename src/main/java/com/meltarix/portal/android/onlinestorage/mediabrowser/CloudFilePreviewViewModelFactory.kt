/*
 * Builds CloudFilePreviewViewModel instances for ViewModelProvider, handing on the repositories,
 * account manager, developer preferences, host API and IO coroutine context that were injected
 * into the factory's constructor.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.oovpreview.repository.OOVPreviewRepository
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository
import kotlin.coroutines.CoroutineContext

/**
 * A ViewModel factory for the CloudFilePreviewViewModel.
 */
class CloudFilePreviewViewModelFactory(
    private val downloadUrlRepository: DownloadUrlRepository,
    private val resourceRepository: ResourceRepository,
    private val oovPreviewRepository: OOVPreviewRepository,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val developerPreferences: DeveloperPreferences,
    private val hostApi: HostApi,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val ioDispatcher: CoroutineContext
) : ViewModelProvider.Factory {
    /**
     * The check passes when the requested class is CloudFilePreviewViewModel or one of its
     * supertypes, such as ViewModel itself; any other class, for example an unrelated view model,
     * ends in IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return if (modelClass.isAssignableFrom(CloudFilePreviewViewModel::class.java)) {
            // Each call creates a new instance that shares the same injected dependencies, and the
            // unchecked cast to T matches the assignability test above.
            CloudFilePreviewViewModel(
                downloadUrlRepository,
                resourceRepository,
                oovPreviewRepository,
                onlineStorageAccountManager,
                developerPreferences,
                hostApi,
                ioDispatcher
            ) as T
        } else throw IllegalArgumentException("Only CloudFilePreviewViewModel can be created by this factory")
    }
}
