/*
 * Builds SecurityVerificationViewModel from a SavedStateHandle supplied at creation time, plus
 * dependencies the factory holds from construction. Only the handle varies per instance; every
 * other argument is the same object on each call. A saved-state-aware provider factory passes in
 * that handle.
 */
package com.meltarix.portal.android.securityverification.ui

import androidx.lifecycle.SavedStateHandle

import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.securityverification.SecurityVerificationModuleAdapter
import com.meltarix.portal.android.securityverification.confirmation.domain.metadata.LoadConfirmationMetadataUseCase
import com.meltarix.portal.android.securityverification.notification.SecurityNotificationManager
import com.meltarix.portal.android.securityverification.unverifiedlogin.RequestUnverifiedLoginObligationUseCase

import kotlinx.coroutines.CoroutineDispatcher

internal class SecurityVerificationViewModelFactory(
    private val moduleAdapter: SecurityVerificationModuleAdapter,
    private val accountManager: AccountManager,
    private val tracker: Tracker,
    private val securityNotificationManager: SecurityNotificationManager,
    private val loadConfirmationMetadataUseCase: LoadConfirmationMetadataUseCase,
    private val unverifiedLoginUseCase: RequestUnverifiedLoginObligationUseCase,
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val dispatcher: CoroutineDispatcher,
) : ViewModelAssistedFactory<SecurityVerificationViewModel> {

    /**
     * Returns a new view model on every call. The handle comes from the caller, and the other
     * eight arguments are the instances given to this factory.
     */
    override fun create(handle: SavedStateHandle): SecurityVerificationViewModel {
        // Arguments are positional, so they must stay in the view model constructor's parameter
        // order.
        return SecurityVerificationViewModel(
            handle,
            moduleAdapter,
            accountManager,
            tracker,
            securityNotificationManager,
            loadConfirmationMetadataUseCase,
            unverifiedLoginUseCase,
            remoteConfigsRepository,
            dispatcher,
        )
    }
}
