/*
 * Supplies LoginWizardViewModel to ViewModelProvider from injected dependencies. create refuses
 * any requested class that LoginWizardViewModel is not assignable to, then builds the view model
 * with the stored dependencies in constructor order.
 */
package com.meltarix.portal.android.mail.login.onboarding.ui

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.login.application.InstallReferrerHelper
import com.meltarix.portal.android.mail.login.onboarding.LoginWizardHelper
import com.meltarix.portal.android.mail.tracking.Tracker

import kotlin.coroutines.CoroutineContext

internal class LoginWizardViewModelFactory constructor(
    private val tracker: Tracker,
    private val accountManager: AccountManager,
    private val loginWizardHelper: LoginWizardHelper,
    private val context: Context,
    private val installReferrerHelper: InstallReferrerHelper,
    private val backgroundDispatcher: CoroutineContext
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws IllegalArgumentException for any class that LoginWizardViewModel cannot be
        // assigned to, so the cast below only ever sees a compatible type.
        if (!modelClass.isAssignableFrom(LoginWizardViewModel::class.java)) {
            throw IllegalArgumentException("Only LoginWizardViewModel can be created by this factory")
        }

        // The arguments follow the view model's constructor order, with context first, which
        // differs from this factory's own parameter order.
        @Suppress("UNCHECKED_CAST")
        return LoginWizardViewModel(
            context,
            tracker,
            accountManager,
            loginWizardHelper,
            installReferrerHelper,
            backgroundDispatcher
        ) as T
    }
}
