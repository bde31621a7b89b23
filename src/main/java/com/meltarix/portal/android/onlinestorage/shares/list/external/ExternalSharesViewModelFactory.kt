/*
 * Builds ExternalSharesViewModel instances for the lifecycle ViewModelProvider. The factory holds
 * the injected collaborators and wires them in on each create call. Every call assembles a fresh
 * ConnectedSharesRepository from four of those dependencies, while the others pass straight to the
 * view model. Any other requested class is rejected with IllegalArgumentException.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.external

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogEventBus
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoRepository
import com.meltarix.portal.android.onlinestorage.search.EventBusToRxJavaConverter
import com.meltarix.portal.android.onlinestorage.shares.ConnectedSharesRepository
import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareAlteredEventBus

class ExternalSharesViewModelFactory(
    private val shareExpirityDecider: ShareExpirityDecider,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val externalShareAlteredEventBus: ExternalShareAlteredEventBus,
    private val eventBusToRxJavaConverter: EventBusToRxJavaConverter,
    private val userInfoRepository: UserInfoRepository,
    private val confirmationDialogEventBus: ConfirmationDialogEventBus,
    private val developerPreferences: DeveloperPreferences,
    private val hostApi: HostApi
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST", "NewApi")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts ExternalSharesViewModel itself or any supertype of it, such as
        // ViewModel, so the unchecked cast to T always holds for an accepted class.
        if (modelClass.isAssignableFrom(ExternalSharesViewModel::class.java)) {
            // The same externalShareAlteredEventBus instance goes to both the new repository and
            // the view model. Each view model gets its own repository, not a shared one.
            return ExternalSharesViewModel(
                ConnectedSharesRepository(
                    onlineStorageAccountManager = onlineStorageAccountManager,
                    shareExpirityDecider = shareExpirityDecider,
                    externalShareAlteredEventBus = externalShareAlteredEventBus,
                    userInfoRepository = userInfoRepository
                ),
                externalShareAlteredEventBus,
                confirmationDialogEventBus,
                eventBusToRxJavaConverter,
                developerPreferences,
                hostApi
            ) as T
        }
        // This is reached for any class that is neither ExternalSharesViewModel nor one of its
        // supertypes, and the exception goes back to whoever asked the provider.
        throw IllegalArgumentException(modelClass.canonicalName + " is not assignable from SharedWithMeViewModel")
    }
}
