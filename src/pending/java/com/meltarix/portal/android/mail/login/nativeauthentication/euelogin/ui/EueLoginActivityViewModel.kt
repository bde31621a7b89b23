/*
 * Holds the login activity's state and background work that must survive configuration changes. It
 * exposes a force-update flag through LiveData and the developer dialog's visibility through
 * StateFlow. Its coroutine work runs in viewModelScope, so it is cancelled when the view model is
 * cleared.
 */
package com.meltarix.portal.android.mail.login.nativeauthentication.euelogin.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.application.InstallReferrerHelper
import com.meltarix.portal.android.mail.login.utils.AccountCleanupHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * backgroundDispatcher defaults to Dispatchers.IO and is a constructor parameter, so a caller can
 * substitute another context.
 */
class EueLoginActivityViewModel(
    private val accountManager: AccountManager,
    private val loginModuleAdapter: LoginModuleAdapter,
    private val backgroundDispatcher: CoroutineContext = Dispatchers.IO,
    private val accountCleanupHelper: AccountCleanupHelper,
    private val installReferrerHelper: InstallReferrerHelper,
) : ViewModel() {
    private val _isForceUpdateRequired = MutableLiveData<Boolean>()
    val isForceUpdateRequired: LiveData<Boolean> = _isForceUpdateRequired

    /**
     * Starts hidden; showDeveloperDialog and hideDeveloperDialog are the only writers, and
     * observers see the latest value at once.
     */
    private val _developerDialogVisibility = MutableStateFlow(false)
    val developerDialogVisibility: StateFlow<Boolean>
        get() = _developerDialogVisibility

    fun removePreviousAccounts() {
        // Runs synchronously on the caller's thread.
        accountCleanupHelper.cleanupAccounts()
    }

    fun checkCocosForceAppUpdate() {
        viewModelScope.launch {
            // postValue is used because it may be called off the main thread; the value arrives on
            // the main thread later, so observers never see it synchronously.
            _isForceUpdateRequired.postValue(loginModuleAdapter.isForceUpdateRequired())
        }
    }

    /**
     * True only when the account manager reports no accounts at all.
     */
    fun isInitialLogin(): Boolean = accountManager.getAccounts().isEmpty()

    fun isScreenshotEnabled() = loginModuleAdapter.isScreenshotEnabled()

    /**
     * Returns the Job so the caller can wait for the referral to be stored or cancel it.
     */
    fun checkForInstallationReferral(): Job = viewModelScope.launch { installReferrerHelper.persistReferralCampaign() }

    fun downloadCocosConfigs() {
        // Unlike the other launches, this one runs on backgroundDispatcher instead of the scope's
        // default dispatcher.
        viewModelScope.launch(backgroundDispatcher) {
            loginModuleAdapter.downloadCocosConfigs()
        }
    }

    fun showDeveloperDialog() {
        _developerDialogVisibility.value = true
    }

    fun hideDeveloperDialog() {
        _developerDialogVisibility.value = false
    }
}
