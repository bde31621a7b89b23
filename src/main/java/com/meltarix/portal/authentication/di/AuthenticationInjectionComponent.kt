/*
 * Extends the public authentication component with the entry points used inside the authentication
 * feature, under AuthenticationScope. Because of that scope, bindings marked with it, such as the
 * login and relogin use cases, come back as one instance per component. Besides its provide
 * methods, it can inject fields into an AuthenticationService.
 */
package com.meltarix.portal.authentication.di

import com.meltarix.portal.android.mail.account.manager.SystemAccountManager
import com.meltarix.portal.authentication.AuthenticationModuleAdapter
import com.meltarix.portal.authentication.authenticator.AuthenticationService
import com.meltarix.portal.authentication.login.AccountSetUpInterface
import com.meltarix.portal.authentication.login.PerformLoginUseCase
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeGrantHandler
import com.meltarix.portal.authentication.login.relogin.ReloginWithCodeGrantUseCase

@AuthenticationScope
interface AuthenticationInjectionComponent : AuthenticationComponent {
    fun inject(authenticationService: AuthenticationService)
    fun provideModuleAdapter(): AuthenticationModuleAdapter
    fun provideLoginUseCase(): PerformLoginUseCase
    fun provideReloginWithCodeUseCase(): ReloginWithCodeGrantUseCase
    fun provideAuthorizationCodeGrantHandler(): AuthorizationCodeGrantHandler
    fun provideAccountSetUpInterface(): AccountSetUpInterface
    fun provideSystemAccountManager(): SystemAccountManager
}
