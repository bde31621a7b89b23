/*
 * Lets ViewModelProvider build EueLoginFragmentViewModel with its four dependencies, which a
 * no-argument constructor could not supply.
 */
package com.meltarix.portal.android.mail.login.nativeauthentication.euelogin.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.authentication.login.PerformLoginUseCase

class EueLoginFragmentViewModelFactory(
    private val tracker: Tracker,
    private val loginModuleAdapter: LoginModuleAdapter,
    private val accountManager: AccountManager,
    private val performLoginUseCase: PerformLoginUseCase
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class that cannot take an EueLoginFragmentViewModel is rejected with
        // IllegalArgumentException; the unchecked cast below relies on this check.
        if (!modelClass.isAssignableFrom(EueLoginFragmentViewModel::class.java)) {
            throw IllegalArgumentException("Only AboutPreferencesViewModel can be created by this factory")
        }

        // The argument order differs from this factory's constructor: the use case goes second.
        return EueLoginFragmentViewModel(tracker, performLoginUseCase, accountManager, loginModuleAdapter) as T
    }
}
