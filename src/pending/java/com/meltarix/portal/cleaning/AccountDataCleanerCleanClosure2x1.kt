/*
 * Deletes an account's data when invoked on a coroutine scope. It launches nine cleanup
 * coroutines, and joinAll suspends until every one finishes. It then launches three follow-up
 * coroutines. Only the last of these is returned, so a caller can await just the cache cleaning.
 */
package com.meltarix.portal.cleaning

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.account.data.Account2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Every step reaches its repositories and managers through the cleaner.
 */
internal class AccountDataCleanerCleanClosure2x1(
    private val cleaner: AccountDataCleaner,
    private val account: Account
) : suspend CoroutineScope.() -> Job {
    // Runs the account cleanup steps in parallel, waits for them, then launches the follow-up steps.
    override suspend fun invoke(scope: CoroutineScope): Job {
        joinAll(
            scope.launch(block = AccountDataCleanerCleanClosure2x1x1(cleaner, account)),
            scope.launch {
                cleaner.pushManager.removePusher(account)
            },
            scope.launch {
                cleaner.removeMagazinePush(account)
            },
            scope.launch {
                cleaner.identityRepo.deleteIdentitiesOfAccount(account.id)
            },
            scope.launch {
                cleaner.folderRepository.deleteFoldersForAccount(account.uuid)
            },
            scope.launch {
                cleaner.virtualFolderRepository.deleteAllFoldersForAccount(account.uuid)
            },
            scope.launch {
                // Mail deletion and attachment deletion share one coroutine because the attachment
                // step needs the ids returned by the mail step.
                val ids = cleaner.mailRepository.deleteMailsForAccountAndGetDeletedIds(account.uuid)
                cleaner.attachmentRepository.deleteAttachmentsByMailIds(ids)
            },
            scope.launch {
                cleaner.securityPushSubscriber.unsubscribe(Account2(account))
            },
            scope.launch {
                cleaner.deleteAccountAvatar(account)
            }
        )
        // These follow-ups start only after all earlier jobs complete. They run concurrently, and
        // this call waits for none of them.
        scope.launch(block = AccountDataCleanerCleanClosure2x1x10(cleaner, account))
        scope.launch(block = AccountDataCleanerCleanClosure2x1x11())
        return scope.launch {
            cleaner.mobileContextCacheCleaner.cleanCache(cleaner.mailApplication, account.uuid)
        }
    }
}
