/*
 * Deletes an account's data by building a cleanup component for that UUID and running its data
 * cleaner on the given dispatcher. A mutex makes removals run one at a time across coroutines.
 * Callers choose whether failures are logged or rethrown. The blocking variant lets non-coroutine
 * code wait for completion.
 */
package com.meltarix.portal.cleaning

import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.injection.modules.AccountCleanupModule
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

class AccountRemover(private val ioDispatcher: CoroutineDispatcher) {

    /**
     * Serializes account deletions.
     */
    private val mutex = Mutex()

    suspend fun removeAccount(accountUuid: String) {
        removeAccount(accountUuid, false)
    }

    suspend fun removeAccountOrThrow(accountUuid: String) {
        removeAccount(accountUuid, true)
    }

    /**
     * This will execute account deletion on the IO thread pool.
     */
    private suspend fun removeAccount(accountUuid: String, propagateFailure: Boolean) = withContext(ioDispatcher) {
        // The lock is taken after switching dispatchers. Mutex is not reentrant, so a removal
        // started from inside clean would suspend forever.
        mutex.withLock {
            try {
                // A new component is built on every call so its module carries this account's
                // UUID.
                ComponentProvider.getApplicationComponent()
                        .accountCleanupBuilder()
                        .accountCleanupModule(AccountCleanupModule(accountUuid))
                        .build()
                        .accountDataCleaner()
                        .clean()
            } catch (exception: Exception) {
                // When rethrown, the exception leaves withLock, which releases the mutex first, so
                // later removals are not blocked.
                if (propagateFailure) {
                    throw exception
                } else {
                    Timber.e(exception, "An error occurred while deleting the account $accountUuid")
                }
            }
        }
    }

    fun removeAccountBlocking(accountUuid: String) {
        // Blocks the calling thread until removal finishes. It uses the non-throwing variant, so
        // failures are only logged.
        runBlocking { removeAccount(accountUuid) }
    }
}
