/*
 * Builds LoginActivityViewModel for a ViewModelProvider from the tracker, account manager,
 * adapter, cleanup helper and referral helper it was given. It always uses Dispatchers.IO as the
 * background dispatcher.
 */
package com.meltarix.portal.android.mail.login.login.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.application.InstallReferrerHelper
import com.meltarix.portal.android.mail.login.login.utils.AccountCleanupHelper
import com.meltarix.portal.android.mail.tracking.ReachTracker
import kotlinx.coroutines.Dispatchers

class LoginActivityViewModelFactory(
    private val reachTracker: ReachTracker,
    private val accountManager: AccountManager,
    private val loginModuleAdapter: LoginModuleAdapter,
    private val accountCleanupHelper: AccountCleanupHelper,
    private val installReferrerHelper: InstallReferrerHelper
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, and in that case the
        // unchecked cast to T still holds.
        return if (modelClass.isAssignableFrom(LoginActivityViewModel::class.java)) {
            LoginActivityViewModel(
                reachTracker,
                accountManager,
                loginModuleAdapter,
                Dispatchers.IO,
                accountCleanupHelper,
                installReferrerHelper
            ) as T
        } else {
            // Any other requested class fails here with IllegalArgumentException instead of
            // returning null.
            throw IllegalArgumentException("Only AboutPreferencesViewModel can be created by this factory")
        }
    }
}
