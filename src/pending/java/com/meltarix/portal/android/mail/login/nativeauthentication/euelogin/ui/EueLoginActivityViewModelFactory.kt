/*
 * Supplies EueLoginActivityViewModel instances to ViewModelProvider with the injected
 * collaborators, fixing the background dispatcher to Dispatchers.IO.
 */
package com.meltarix.portal.android.mail.login.nativeauthentication.euelogin.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.application.InstallReferrerHelper
import com.meltarix.portal.android.mail.login.utils.AccountCleanupHelper

import kotlinx.coroutines.Dispatchers

class EueLoginActivityViewModelFactory(
    private val accountManager: AccountManager,
    private val loginModuleAdapter: LoginModuleAdapter,
    private val accountCleanupHelper: AccountCleanupHelper,
    private val installReferrerHelper: InstallReferrerHelper,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts the view model's own class and any of its supertypes, so a
        // request for the exact class succeeds.
        if (modelClass.isAssignableFrom(EueLoginActivityViewModel::class.java)) {
            // The cast is unchecked, but it is sound because the class check above guarantees T
            // can hold this instance.
            @Suppress("UNCHECKED_CAST")
            return EueLoginActivityViewModel(
                accountManager,
                loginModuleAdapter,
                Dispatchers.IO,
                accountCleanupHelper,
                installReferrerHelper
            ) as T
        } else {
            // Any other class is rejected with IllegalArgumentException rather than returning
            // null.
            throw IllegalArgumentException("Only AboutPreferencesViewModel can be created by this factory")
        }
    }
}
