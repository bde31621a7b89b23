/*
 * Runs the authentication adapter's contacts-sync setup for one account on an injected dispatcher,
 * and callers invoke it like a function.
 */
package com.meltarix.portal.authentication.login

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.authentication.AuthenticationModuleAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SyncContactsUseCase(
    private val authenticationModuleAdapter: AuthenticationModuleAdapter,
    private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(account: Account2, syncEnabled: Boolean) {
        // The caller suspends until initContactsSync returns on ioDispatcher, so its own thread is
        // not blocked.
        withContext(ioDispatcher) {
            authenticationModuleAdapter.initContactsSync(account, syncEnabled)
        }
    }
}
