/*
 * Performs the login on the injected IO dispatcher. It first rejects a login name that already
 * matches a stored account, then sets up the account from the authorization code container and
 * hands the result to the adapter. Setup failures are reported as a monitoring event and rethrown.
 */
package com.meltarix.portal.authentication.login

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.authentication.AuthenticationModuleAdapter
import com.meltarix.portal.authentication.appmon.AuthAppMonEvents
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeContainer

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import timber.log.Timber

class PerformLoginUseCaseImpl(
    private val accountSetUpInterface: AccountSetUpInterface,
    private val authenticationModuleAdapter: AuthenticationModuleAdapter,
    private val ioDispatcher: CoroutineDispatcher,
    private val accountManager: AccountManager
) : PerformLoginUseCase {

    override suspend operator fun invoke(authorizationCodeContainer: AuthorizationCodeContainer): Account2 {
        // The whole block runs on ioDispatcher; the caller suspends until it returns the account
        // or throws.
        return withContext(ioDispatcher) {
            try {
                // Checked first, so a duplicate login fails before any breadcrumb or setup work
                // happens.
                requireAccountNotExists(authorizationCodeContainer.loginName.value)
                authenticationModuleAdapter.addBreadCrumb("Start login process", "login")
                val account = accountSetUpInterface.setUpAccount(authorizationCodeContainer)
                // Reached only when setup returns; if setup throws, the adapter is not told of
                // completion.
                authenticationModuleAdapter.onCompleteCommand(account)
                account
            } catch (exception: AutomaticAccountSetupException) {
                // Only AutomaticAccountSetupException is caught, including the one from
                // requireAccountNotExists; its reason goes into the event and the same exception
                // is rethrown. Other exception types propagate without this event.
                authenticationModuleAdapter.sendEvent(AuthAppMonEvents.ACCOUNT_SETUP_AUTH_CODE_FAILED, exception.reason)
                Timber.e(exception, "Could not auto setup account")
                throw exception
            }
        }
    }

    /**
     * Looks the login name up as an email; any match throws AutomaticAccountSetupException with
     * reason 5, which invoke reports and rethrows.
     */
    private fun requireAccountNotExists(loginName: String) {
        val account = accountManager.findAccountByEmailOrNull(loginName)
        if (account != null) {
            throw AutomaticAccountSetupException(5)
        }
    }
}
