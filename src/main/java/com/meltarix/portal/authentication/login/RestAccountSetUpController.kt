/*
 * Sets up a mail account once an OAuth2 authorization code has come back. setUpAccount exchanges
 * the code for a token through OAuth2LoginController and keeps the encoded token with the system
 * account manager. It then builds the account, registers it through the module adapter and saves
 * it to preferences. If a step fails after the account exists, the account is removed from
 * preferences again, and any exception leaves as AutomaticAccountSetupException.
 */
package com.meltarix.portal.authentication.login

import android.content.Context

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.AccountBuilder
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.account.manager.SystemAccountManager
import com.meltarix.portal.authentication.AuthenticationModuleAdapter
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeContainer

import java.io.IOException

import timber.log.Timber

class RestAccountSetUpController(
        private val moduleAdapter: AuthenticationModuleAdapter,
        private val oAuth2LoginController: OAuth2LoginController,
        private val preferences: PreferencesInterface,
        private val systemAccountManager: SystemAccountManager,
        private val context: Context
) : AccountSetUpInterface {

    @Throws(AutomaticAccountSetupException::class)
    override suspend fun setUpAccount(authorizationCodeContainer: AuthorizationCodeContainer): Account2 {
        // Null until createNewAccount returns, so a failure before that point gives cleanUpAccount
        // nothing to delete.
        var account: AccountInterfaceJava? = null
        try {
            val loginName = authorizationCodeContainer.loginName.value
            val accountBuilder = AccountBuilder(email = loginName)

            // Written under the builder's uuid before any network call; failures inside it are
            // only logged, so they never stop setup.
            disableOAuth2Migration(accountBuilder.uuid)

            val accountResponse = oAuth2LoginController.codeGrantLogin(authorizationCodeContainer)

            // Stored under the login name with the key refresh_token. The catch blocks only clean
            // preferences, so this entry is not removed when a later step fails.
            systemAccountManager.setSystemAccountData(loginName, "refresh_token", accountResponse.encodedToken)

            accountBuilder.brand = accountResponse.brand
            accountBuilder.canUseContactSync = true
            account = moduleAdapter.createNewAccount(accountBuilder.build())
            persistAccount(account)
            moduleAdapter.doAfterLoginSteps(account)

            return Account2(account)
        } catch (e: IOException) {
            Timber.e(e, "Network problems")
            cleanUpAccount(account)
            throw AutomaticAccountSetupException(e)
        } catch (e: AutomaticAccountSetupException) {
            Timber.e(e, "AutomaticAccountSetupException")
            cleanUpAccount(account)
            throw e
        } catch (e: Exception) {
            Timber.e(e, "Exception")
            cleanUpAccount(account)
            throw AutomaticAccountSetupException(e)
        }
    }

    /**
     * Saves the account, adds it to the account list, marks it as last used and returns its id.
     */
    private fun persistAccount(account: AccountInterfaceJava): Long {
        account.save(preferences, true)
        preferences.addNewAccount(account)
        val accountNumber = account.id
        preferences.setLastUsedAccountId(accountNumber)
        return accountNumber
    }

    private fun cleanUpAccount(account: AccountInterfaceJava?) {
        account?.let(preferences::deleteAccount)
    }

    /**
     * Stores false for the key uuid + .should_clean_refresh_token in a private shared preferences
     * file; apply writes to disk asynchronously.
     */
    private fun disableOAuth2Migration(uuid: String) {
        try {
            val prefs = context.getSharedPreferences("com.meltarix.android.clean_refresh_token", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putBoolean(uuid + ".should_clean_refresh_token", false)
            editor.apply()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
