/*
 * Builds CodeGrantViewModel instances for a ViewModelProvider. The login request and a source
 * index are read from the saved-state handle, which is created from the creation extras. Both use
 * cases come from AuthenticationModule's component, the brand from the package name, and a
 * redirect link from string resources; everything is then handed to
 * CodeGrantViewModel.getInstance. A request for any class that CodeGrantViewModel cannot be
 * assigned to ends in an IllegalArgumentException.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.authcodegrant.model.CodeGrandRequest
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.authentication.login.AppBrand
import com.meltarix.portal.authentication.login.LoginWithCodeGrantUseCase
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeGrantHandler
import com.meltarix.portal.authentication.login.relogin.ReloginWithCodeGrantUseCase

class CodeGrantViewModelFactory(
    private val context: Context,
    private val tracker: Tracker,
    private val loginModuleAdapter: LoginModuleAdapter,
    private val authorizationCodeGrantHandler: AuthorizationCodeGrantHandler,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        if (modelClass.isAssignableFrom(CodeGrantViewModel::class.java)) {
            val handle = extras.createSavedStateHandle()

            // requireNotNull throws IllegalArgumentException when nothing is stored under
            // "code.grant.request". Whoever opens this screen must therefore put the request into
            // the saved-state arguments.
            val initialData = requireNotNull(handle.get<CodeGrandRequest>("code.grant.request")) { "Code grant login initial data not found" }
            // The source is stored as an ordinal, so 0 selects the first Source constant. A
            // missing value throws IllegalArgumentException, and an index past the last constant
            // throws ArrayIndexOutOfBoundsException. Reordering Source therefore changes which
            // constant a stored number means.
            val source = Source.values()[requireNotNull(handle.get<Int>("source")) { "Source not found" }]
            val rwcguc: ReloginWithCodeGrantUseCase = AuthenticationModule.authenticationComponent.provideReloginWithCodeUseCase()
            val lwcguc: LoginWithCodeGrantUseCase = AuthenticationModule.authenticationComponent.provideLoginWithCodeGrantUseCase()
            val brand = AppBrand.of(context.packageName)
            val mobileAbuseRedirectLink = context.getString(R.string.mobileAbuseRedirectLink)
            return CodeGrantViewModel.getInstance(
                tracker, source, loginModuleAdapter, authorizationCodeGrantHandler,
                rwcguc, lwcguc, brand, initialData, mobileAbuseRedirectLink
            ) as T
        }
        throw IllegalArgumentException("Only CodeGrantViewModel can be created by this factory")
    }
}
