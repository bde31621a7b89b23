/*
 * Builds the view model for the internal shares list: create assembles a new SharesRepository from
 * the context, the account manager and the IO dispatcher, then passes it with the other injected
 * collaborators to InternalSharesViewModel. The factory only holds dependencies, and each create
 * call makes a fresh repository, so no repository is shared between view model instances.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogEventBus
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper
import com.meltarix.portal.android.onlinestorage.shares.RepositoryHelper
import com.meltarix.portal.android.onlinestorage.shares.SharesRepository
import com.meltarix.portal.android.onlinestorage.tracking.CloudAnalyticsHelper

import kotlin.coroutines.CoroutineContext

internal class InternalSharesViewModelFactory(
    private val context: Context,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val confirmationDialogEventBus: ConfirmationDialogEventBus,
    private val resourceOpenerDecider: ResourceOpenerDecider,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val ioDispatcher: CoroutineContext,
    private val cloudTrackerHelper: CloudAnalyticsHelper,
    private val developerPreferences: DeveloperPreferences,
    private val hostApi: HostApi
) : ViewModelProvider.Factory {

    /**
     * modelClass is never inspected and the result is always an InternalSharesViewModel, so this
     * factory must only be used to request that class; asking for another type returns an object
     * the caller cannot use as that type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val sharesRepository = SharesRepository(
            ResourceHelper(context),
            onlineStorageAccountManager,
            context,
            RepositoryHelper(context, onlineStorageAccountManager),
            ioDispatcher
        )

        @Suppress("UNCHECKED_CAST")
        return InternalSharesViewModel(
            sharesRepository,
            confirmationDialogEventBus,
            resourceOpenerDecider,
            onlineStorageAccountManager,
            cloudTrackerHelper,
            developerPreferences,
            hostApi
        ) as T
    }
}
