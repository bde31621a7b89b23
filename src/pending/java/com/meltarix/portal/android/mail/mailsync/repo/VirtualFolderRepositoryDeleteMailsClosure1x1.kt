/*
 * Packages a bulk mail delete as a suspending function value, so the delete only runs when the
 * object is invoked.
 */
package com.meltarix.portal.android.mail.mailsync.repo

import kotlinx.coroutines.CoroutineScope

/* deletes the mails with the given ids */
internal class VirtualFolderRepositoryDeleteMailsClosure1x1(
    private val repository: VirtualFolderRepository,
    private val ids: List<Long>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The scope goes unused, and the captured id list is passed whole in one DAO call.
        repository.mailDao().deleteByIds(ids)
    }
}
