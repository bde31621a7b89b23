/*
 * Holds login activity state that survives configuration changes. It reads account and feature
 * state and starts jobs in viewModelScope. Config download runs on backgroundDispatcher, while the
 * force-update check and referral persistence run on the scope's main dispatcher. The force-update
 * result reaches the UI only through isForceUpdateRequired, and LiveData replays the latest value
 * to late observers.
 */
package com.meltarix.portal.android.mail.login.login.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.application.InstallReferrerHelper
import com.meltarix.portal.android.mail.login.login.utils.AccountCleanupHelper
import com.meltarix.portal.android.mail.tracking.ReachTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class LoginActivityViewModel(
    private var reachTracker: ReachTracker? = null,
    private val accountManager: AccountManager,
    private val loginModuleAdapter: LoginModuleAdapter,
    private val backgroundDispatcher: CoroutineContext = Dispatchers.IO,
    private val accountCleanupHelper: AccountCleanupHelper,
    private val installReferrerHelper: InstallReferrerHelper
) : ViewModel() {

    private val _isForceUpdateRequired = MutableLiveData<Boolean>()
    val isForceUpdateRequired: LiveData<Boolean> = _isForceUpdateRequired

    /**
     * True when the account manager holds no accounts at all.
     */
    fun isInitialLogin(): Boolean = accountManager.getAccounts().isEmpty()

    fun isScreenshotEnabled(): Boolean {
        return loginModuleAdapter.isScreenshotEnabled()
    }

    fun downloadCocosConfigs() {
        viewModelScope.launch(backgroundDispatcher) {
            loginModuleAdapter.downloadCocosConfigs()
        }
    }

    /**
     * Tracking is skipped when the adapter disables reach tracking or when no tracker was
     * supplied.
     */
    fun stopReachTracking() {
        if (loginModuleAdapter.useReachTracking()) {
            reachTracker?.onActivityStop()
        }
    }

    fun startReachTracking() {
        if (loginModuleAdapter.useReachTracking()) {
            reachTracker?.onActivityStart()
        }
    }

    /**
     * postValue hands the result to observers on the main thread, and if several checks finish
     * before delivery, only the last posted value is kept.
     */
    fun checkCocosForceAppUpdate() {
        viewModelScope.launch {
            _isForceUpdateRequired.postValue(loginModuleAdapter.isForceUpdateRequired())
        }
    }

    fun removePreviousAccounts() {
        accountCleanupHelper.cleanupAccounts()
    }

    /**
     * Returns the Job so callers can wait for or cancel the referral persistence.
     */
    fun checkForInstallationReferral(): Job = viewModelScope.launch {
        installReferrerHelper.persistReferralCampaign()
    }
}
