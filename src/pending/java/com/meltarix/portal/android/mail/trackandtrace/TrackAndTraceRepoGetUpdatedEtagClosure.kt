/*
 * Supplies an etag for one account.
 */
package com.meltarix.portal.android.mail.trackandtrace

import kotlinx.coroutines.CoroutineScope

internal class TrackAndTraceRepoGetUpdatedEtagClosure(
    private val etag: String?,
    private val repo: TrackAndTraceRepo,
    private val accountUid: String,
) : suspend CoroutineScope.() -> String? {

    override suspend fun invoke(scope: CoroutineScope): String? {
        // A non-null etag is returned unchanged; only a null one triggers the folder metadata
        // lookup, which may itself return null.
        return if (etag == null) {
            repo.folderMetaDao.getEtag(accountUid)
        } else {
            etag
        }
    }
}
