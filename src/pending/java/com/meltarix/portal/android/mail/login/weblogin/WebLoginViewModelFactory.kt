/*
 * Builds WebLoginViewModel instances for a saved-state owner, passing the constructor's
 * dependencies straight through with Dispatchers.IO as the coroutine dispatcher. The
 * SavedStateHandle and key supplied by the framework are not used, and the base factory gets no
 * default arguments.
 */
package com.meltarix.portal.android.mail.login.weblogin

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.login.weblogin.connection.InternetConnectionService
import com.meltarix.portal.android.mail.login.weblogin.models.AuthenticationConfig
import com.meltarix.portal.android.mail.tracking.Tracker

import kotlinx.coroutines.Dispatchers

class WebLoginViewModelFactory(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    private val tracker: Tracker,
    private val source: Source,
    private val authenticationConfig: AuthenticationConfig,
    private val accountManager: AccountManager,
    private val loginModuleAdapter: LoginModuleAdapter,
    private val service: InternetConnectionService
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, null) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, because a
        // WebLoginViewModel satisfies it; the unchecked cast relies on that.
        if (modelClass.isAssignableFrom(WebLoginViewModel::class.java)) {
            return WebLoginViewModel(
                tracker,
                source,
                authenticationConfig,
                accountManager,
                loginModuleAdapter,
                service,
                Dispatchers.IO
            ) as T
        }
        // Any unrelated class ends here with an IllegalArgumentException naming the requested
        // class.
        throw IllegalArgumentException("Only ${modelClass.name} can be created by this factory")
    }
}
