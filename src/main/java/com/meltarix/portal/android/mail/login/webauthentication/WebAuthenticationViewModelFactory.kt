/*
 * Builds the view model for web authentication on request from the Android ViewModelProvider. It
 * reads the request parameters from the saved state and combines them with the injected
 * collaborators, use cases from AuthenticationModule and values taken from the app's package name
 * and string resources. Requesting any other view model class throws IllegalStateException.
 */
package com.meltarix.portal.android.mail.login.webauthentication

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.webauthentication.model.WebAuthenticationParams
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.authentication.login.AppBrand
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeGrantHandler

class WebAuthenticationViewModelFactory(
    private val context: Context,
    private val loginModuleAdapter: LoginModuleAdapter,
    private val authorizationCodeGrantHandler: AuthorizationCodeGrantHandler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        when {
            modelClass.isAssignableFrom(WebAuthenticationViewModel::class.java) -> {

                // The parameters must already be stored under the key "web.auth.params", for
                // example as navigation arguments. A missing or null entry stops creation here, so
                // a view model is never built without a request.
                val searchParams = extras.createSavedStateHandle()
                    .get<Any?>("web.auth.params")
                    ?: throw IllegalStateException("Web authentication params not found")

                return WebAuthenticationViewModel.Builder()
                    .apply {
                        // The qualified this is needed because, inside apply, plain this is the
                        // builder, whose properties share these names. Unqualified, the builder's
                        // field would be assigned to itself.
                        this.loginModuleAdapter = this@WebAuthenticationViewModelFactory.loginModuleAdapter
                        this.authorizationCodeGrantHandler = this@WebAuthenticationViewModelFactory.authorizationCodeGrantHandler
                        reloginWithCodeGrantUseCase =
                            AuthenticationModule.authenticationComponent
                                .provideReloginWithCodeUseCase()
                        loginWithCodeGrantUseCase =
                            AuthenticationModule.authenticationComponent
                                .provideLoginUseCase()
                        // The brand comes from the package name, so each app variant built from
                        // this code gets its own brand without extra configuration.
                        appBrand = AppBrand.of(context.packageName)
                        // This is an unchecked cast: a stored value of any other type makes
                        // creation fail with ClassCastException.
                        request = searchParams as WebAuthenticationParams
                        mobileAbuseUrl = context.getString(R.string.mobileAbuseRedirectLink)
                    }
                    .build() as T
            }

            else -> throw IllegalStateException("Only CodeGrantViewModel can be created by this factory")
        }
    }
}
