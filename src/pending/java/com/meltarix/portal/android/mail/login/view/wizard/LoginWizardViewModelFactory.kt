/*
 * Builds LoginWizardViewModel instances for a ViewModelProvider. It hands over the tracker,
 * adapters, helpers, context and background dispatcher that it holds.
 */
package com.meltarix.portal.android.mail.login.view.wizard

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.registration.InstallReferrerHelper
import com.meltarix.portal.android.mail.tracking.Tracker
import kotlin.coroutines.CoroutineContext

class LoginWizardViewModelFactory(
    private val tracker: Tracker,
    private val loginModuleAdapter: LoginModuleAdapter,
    private val loginWizardHelper: LoginWizardHelper,
    private val context: Context,
    private val installReferrerHelper: InstallReferrerHelper,
    private val backgroundDispatcher: CoroutineContext
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts LoginWizardViewModel itself or any of its supertypes, such as
        // ViewModel, which is what lets the unchecked cast to T hold. Any other class fails with
        // IllegalArgumentException.
        require(modelClass.isAssignableFrom(LoginWizardViewModel::class.java)) { "Only LoginWizardViewModel can be created by this factory" }
        return LoginWizardViewModel(
            context = context,
            tracker = tracker,
            loginModuleAdapter = loginModuleAdapter,
            loginWizardHelper = loginWizardHelper,
            installReferrerHelper = installReferrerHelper,
            backgroundDispatcher = backgroundDispatcher
        ) as T
    }
}
