/*
 * Sets up a new mail account from an authorization code container instead of a password. doCommand
 * refuses a login name that already has an account and records a breadcrumb that carries the
 * domain. It then resolves the provider for that domain, passes the login name, the container and
 * the provider to the REST setup controller, and tells the module adapter about the finished
 * account. Injection happens in init, so every lateinit dependency is set before doCommand runs.
 */
package com.meltarix.portal.authentication.login

import com.meltarix.portal.android.lib.commands.Command
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.authentication.AuthenticationModuleAdapter
import com.meltarix.portal.authentication.appmon.AuthAppMonEvents
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeContainer
import com.meltarix.portal.authentication.setup.AccountProviderDetector

import javax.inject.Inject

import timber.log.Timber

/**
 * Account setup using an authorization code.
 */
class AccountSetupWithAuthCodeCommand(private val authorizationCodeContainer:
                                      AuthorizationCodeContainer) : Command<AccountInterfaceJava> {

    init {
        AuthenticationModule.authenticationComponent.inject(this)
    }

    @Inject
    internal lateinit var accountSetUpInterface: RestAccountSetUpController

    @Inject
    lateinit var preferences: PreferencesInterface

    @Inject
    lateinit var moduleAdapter: AuthenticationModuleAdapter

    @Inject
    lateinit var accountProviderDetector: AccountProviderDetector

    @Throws(CommandException::class)
    override fun doCommand(): AccountInterfaceJava {
        try {
            // An account with this name is already set up
            if (preferences.getAccountByName(authorizationCodeContainer.loginName.value, null) != null) {
                throw AutomaticAccountSetupException(5)
            }
            // Unlike the password variant, this breadcrumb adds the domain as extra data.
            moduleAdapter.addBreadCrumb(
                    "Start login process",
                    "login",
                    mapOf("domain" to authorizationCodeContainer.loginName.domain)
            )

            val provider = accountProviderDetector.findProviderForDomain(
                    authorizationCodeContainer.loginName.domain
            )
            // The container takes the place of the password, and the controller's overload for it
            // performs the code-based setup.
            val account = accountSetUpInterface.setUpAccount(
                    authorizationCodeContainer.loginName.value,
                    authorizationCodeContainer,
                    provider
            )
            moduleAdapter.onCompleteCommand(account)
            return account
        } catch (setupError: AutomaticAccountSetupException) {
            // Sends its own event name, so auth-code setup failures can be told apart from
            // password setup failures.
            moduleAdapter.sendEvent(
                    AuthAppMonEvents.ACCOUNT_SETUP_AUTH_CODE_FAILED,
                    setupError.errorType.toString()
            )
            Timber.e(setupError, "Could not auto setup account")
            // Rethrows after logging so the caller still has to handle the failure.
            throw setupError
        }
    }
}
