package com.meltarix.portal.android.mail.mailsync.data

import kotlinx.coroutines.CoroutineScope

// Deletes the given mail ids through the repository's mail DAO.
internal class MailSyncRepositoryDeleteMailsClosure1x1(
    private val repository: MailSyncRepository,
    private val ids: List<Long>
) : suspend CoroutineScope.() -> Unit {
    /**
     * The receiving scope is ignored; deletion runs wherever the caller suspends.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        repository.mailDao().deleteByIds(ids)
    }
}
