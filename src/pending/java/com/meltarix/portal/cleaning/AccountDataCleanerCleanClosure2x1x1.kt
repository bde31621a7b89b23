/*
 * Suspending function object bound to one cleaner and account that deletes every inbox ad message
 * stored for that account.
 */
package com.meltarix.portal.cleaning

import com.meltarix.portal.account.Account
import kotlinx.coroutines.CoroutineScope

internal class AccountDataCleanerCleanClosure2x1x1(
    private val cleaner: AccountDataCleaner,
    private val account: Account,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is unused; messages are matched by the account's uuid in the
        // cleaner's inbox ad database.
        cleaner.inboxAdRoomDatabase
            .inboxAdDao()
            .deleteAllMessagesByAccountUuidBlocking(account.uuid)
    }
}
