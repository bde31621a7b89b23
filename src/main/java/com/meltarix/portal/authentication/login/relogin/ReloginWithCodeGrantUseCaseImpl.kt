/*
 * Relogs an existing account with an OAuth2 authorization code on the injected IO dispatcher. It
 * finds the account by the container's login name and exchanges the code through the login
 * controller. It then stores the returned encoded token as the account's refresh token and
 * notifies the module adapter. An AutomaticAccountSetupException is reported as an event, logged
 * and rethrown.
 */
package com.meltarix.portal.authentication.login.relogin

import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.account.manager.SystemAccountManager
import com.meltarix.portal.authentication.AuthenticationModuleAdapter
import com.meltarix.portal.authentication.appmon.AuthAppMonEvents
import com.meltarix.portal.authentication.login.AutomaticAccountSetupException
import com.meltarix.portal.authentication.login.OAuth2LoginController
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeContainer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class ReloginWithCodeGrantUseCaseImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val loginController: OAuth2LoginController,
    private val moduleAdapter: AuthenticationModuleAdapter,
    private val accountManager: AccountManager,
    private val systemAccountManager: SystemAccountManager
) : ReloginWithCodeGrantUseCase {

    override suspend operator fun invoke(authorizationCodeContainer: AuthorizationCodeContainer) {
        withContext(ioDispatcher) {
            // This runs before the try, so anything it throws skips the event and log below.
            val account = accountManager.findAccountByEmail(authorizationCodeContainer.loginName.value)

            try {
                val loginResult = loginController.codeGrantLogin(authorizationCodeContainer)

                // The token is stored before onNewRefreshToken is called.
                systemAccountManager.setSystemAccountData(account.loginName, REFRESH_TOKEN, loginResult.encodedToken)
                moduleAdapter.onNewRefreshToken(account)
            } catch (exc: AutomaticAccountSetupException) {
                // Only this exception type is reported. It is rethrown so the caller still sees
                // the failure.
                moduleAdapter.sendEvent(AuthAppMonEvents.ACCOUNT_SETUP_AUTH_CODE_FAILED, exc.reason)
                Timber.e(exc, "Error setting up account.")
                throw exc
            }
        }
    }

    companion object {
        private const val REFRESH_TOKEN = "refresh_token"
    }
}
