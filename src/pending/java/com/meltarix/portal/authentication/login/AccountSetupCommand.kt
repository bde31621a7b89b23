/*
 * Sets up a new mail account from a login name and a password, and refuses names that already have
 * an account. doCommand checks preferences for an existing account and records a breadcrumb. It
 * then looks up the provider for the login's domain, hands name, password and provider to the REST
 * setup controller, and tells the module adapter about the finished account.
 */
package com.meltarix.portal.authentication.login

import com.meltarix.portal.android.lib.commands.Command
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.authentication.AuthenticationModuleAdapter
import com.meltarix.portal.authentication.appmon.AuthAppMonEvents
import com.meltarix.portal.authentication.setup.AccountProviderDetector

import javax.inject.Inject

import timber.log.Timber

class AccountSetupCommand(private val login: LoginName, private val password: String) :
    Command<AccountInterfaceJava> {

    companion object {
        const val WEB_DE = "@melvovel.de"
    }

    init {
        // Injection runs during construction, so the lateinit fields below are filled before
        // doCommand can read them.
        AuthenticationModule.authenticationComponent.inject(this)
    }

    @Inject
    internal lateinit var accountSetUpInterface: RestAccountSetUpController

    @Inject
    lateinit var preferences: PreferencesInterface

    @Inject
    lateinit var authenticationModuleAdapter: AuthenticationModuleAdapter

    @Inject
    lateinit var accountProviderDetector: AccountProviderDetector

    override fun doCommand(): AccountInterfaceJava {
        try {
            // An account with this name is already set up
            if (preferences.getAccountByName(login.value, null) != null) {
                throw AutomaticAccountSetupException(5)
            }
            authenticationModuleAdapter.addBreadCrumb("Start login process", "login")

            val provider = accountProviderDetector.findProviderForDomain(login.domain)
            val account = accountSetUpInterface.setUpAccount(login.value, password, provider)
            authenticationModuleAdapter.onCompleteCommand(account)
            return account
        } catch (setupError: AutomaticAccountSetupException) {
            authenticationModuleAdapter.sendEvent(
                    AuthAppMonEvents.ACCOUNT_SETUP_FAILED,
                    setupError.errorType.toString()
            )
            Timber.e(setupError, "Could not auto setup account")
            // Rethrows after reporting so the caller still sees the failure.
            throw setupError
        }
    }
}
