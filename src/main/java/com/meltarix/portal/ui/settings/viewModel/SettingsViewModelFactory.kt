/*
 * Builds SettingsViewModel instances for a ViewModelProvider, passing along the seven injected
 * collaborators it was constructed with and fixing the background dispatcher to Dispatchers.IO;
 * any other requested class is rejected with an exception.
 */
package com.meltarix.portal.ui.settings.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper
import com.meltarix.portal.cleaning.AccountRemover
import com.meltarix.portal.commands.mail.rest.MailQuotaRepo
import com.meltarix.portal.helper.update.InAppUpdateHelper
import com.meltarix.portal.trackingcrashes.CrashManager

import kotlinx.coroutines.Dispatchers

class SettingsViewModelFactory(
    private val preferences: Preferences,
    private val mailQuotaRepo: MailQuotaRepo,
    private val inAppUpdateHelper: InAppUpdateHelper,
    private val connectivityManagerWrapper: ConnectivityManagerWrapper,
    private val accountRemover: AccountRemover,
    private val crashManager: CrashManager,
    private val alertCenterRepository: AlertCenterRepository,
) : ViewModelProvider.Factory {

    /**
     * The cast to T is unchecked because the generic type is erased at runtime; the
     * isAssignableFrom test below is what makes it hold.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Passes when modelClass is SettingsViewModel itself or one of its supertypes, such as
            // ViewModel.
            return if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
                SettingsViewModel(
                    preferences = preferences,
                    backgroundCoroutineDispatcher = Dispatchers.IO,
                    mailQuotaRepo = mailQuotaRepo,
                    inAppUpdateHelper = inAppUpdateHelper,
                    connectivityManagerWrapper = connectivityManagerWrapper,
                    accountRemover = accountRemover,
                    crashManager = crashManager,
                    alertCenterRepository = alertCenterRepository,
                ) as T
            } else {
                // Fails at once, so a provider wired to the wrong factory surfaces immediately
                // instead of receiving an object of the wrong type.
                throw IllegalArgumentException("Only SettingsViewModel can be created by this factory")
            }
    }

}
