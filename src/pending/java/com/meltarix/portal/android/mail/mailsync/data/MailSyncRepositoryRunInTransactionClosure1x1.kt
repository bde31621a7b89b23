/*
 * Adapts a plain suspending block into a suspending function with a CoroutineScope receiver.
 */
package com.meltarix.portal.android.mail.mailsync.data

import kotlinx.coroutines.CoroutineScope

// Runs the given suspending block.
internal class MailSyncRepositoryRunInTransactionClosure1x1(
    private val function: suspend () -> Unit
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope is unused; the block runs in the calling coroutine.
        function()
    }
}
