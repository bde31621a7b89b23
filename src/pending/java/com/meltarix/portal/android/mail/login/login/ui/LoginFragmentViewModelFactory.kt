/*
 * Creates LoginFragmentViewModel for a ViewModelProvider from the tracker, login use cases,
 * account manager, external provider, module adapter, app brand and code-grant handler passed in.
 * Each call builds a new view model, but every one receives the same dependency instances, so
 * those instances are shared between them.
 */
package com.meltarix.portal.android.mail.login.login.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.login.utils.ExternalProvider
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.authentication.login.AppBrand
import com.meltarix.portal.authentication.login.LoginUseCase
import com.meltarix.portal.authentication.login.LoginWithCodeGrantUseCase
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeGrantHandler

class LoginFragmentViewModelFactory(
    private val tracker: Tracker,
    private val loginModuleAdapter: LoginModuleAdapter,
    private val accountManager: AccountManager,
    private val loginUseCase: LoginUseCase,
    private val loginWithCodeGrantUseCase: LoginWithCodeGrantUseCase,
    private val appBrand: AppBrand,
    private val externalProvider: ExternalProvider,
    private val authorizationCodeGrantHandler: AuthorizationCodeGrantHandler
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(LoginFragmentViewModel::class.java)) {
            // Arguments are positional and ordered differently from this factory's own
            // constructor, so any reordering must follow LoginFragmentViewModel's parameter list.
            LoginFragmentViewModel(
                tracker,
                loginUseCase,
                loginWithCodeGrantUseCase,
                accountManager,
                externalProvider,
                loginModuleAdapter,
                appBrand,
                authorizationCodeGrantHandler
            ) as T
        } else {
            // Requests for unrelated classes fail with IllegalArgumentException.
            throw IllegalArgumentException("Only AboutPreferencesViewModel can be created by this factory")
        }
    }
}
