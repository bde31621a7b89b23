/*
 * Re-authenticates a legacy account on the IO dispatcher, then rewrites its stored store URI from
 * the login result. Failures become a ReloginStatus instead of being thrown: URI parsing errors
 * and login errors give ERROR, except a locked-account reason, which gives ACCOUNT_LOCKED.
 */
package com.meltarix.portal.authentication.login.relogin

import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.store.DataStoreProvider
import com.meltarix.portal.authentication.login.legacy.LegacyLoginController
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.net.URISyntaxException

class LegacyReloginUseCaseImpl(
    private val loginController: LegacyLoginController,
    private val ioDispatcher: CoroutineDispatcher,
    private val dataStoreProvider: DataStoreProvider
) : LegacyReloginUseCase {
    override suspend fun relogin(account: Account2, password: String): ReloginStatus {
        return withContext(ioDispatcher) {
            try {
                val tokenDataStore = dataStoreProvider.getLegacyTokenDataStore(account.accountId)
                val login = loginController.login(account.brand, account.loginName, password)
                // Login runs before this check, so a missing previous URI fails only after a
                // successful login, and nothing is written to the store.
                val oldStoreUri = tokenDataStore.storeUri ?: throw LoginException(
                    1,
                    "Previous store uri was empty!"
                )
                // Scheme, host and port are kept from the previous URI; everything else comes from
                // the new login.
                val newStoreUri = login.asStoreURI(oldStoreUri.scheme, oldStoreUri.host, oldStoreUri.port)
                tokenDataStore.setStoreUri(newStoreUri.toString())

                ReloginStatus.SUCCESSFUL
            } catch (exception: URISyntaxException) {
                Timber.e(exception, "Could not change password")
                ReloginStatus.ERROR
            } catch (exception: LoginException) {
                Timber.e(exception, "Error setting up account.")
                // reason 21 marks a locked account
                if (exception.reason == 21) {
                    ReloginStatus.ACCOUNT_LOCKED
                } else {
                    ReloginStatus.ERROR
                }
            }
        }
    }
}
