package com.meltarix.portal.android.mail.draftsync

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the remote ids of the given drafts; drafts that were never synced (no uid) are deleted locally.
 */
internal class DraftRepoExecuteDeleteDraftClosure(
    private val draftMailIds: List<Long>,
    private val draftRepo: DraftRepo,
    private val draftMailRemoteIds: ArrayList<String>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each id is looked up one at a time, so a draft without a uid is deleted before later ids are
     * even read.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        draftMailIds.forEach {
            with(draftRepo.draftDao.getDraftById(it)) {
                uid?.apply {
                    // Remote ids are collected as relative paths with the uid appended, for the
                    // caller to send in its delete request.
                    draftMailRemoteIds.add("../../Mail/" + this)
                } ?: kotlin.run {
                    draftRepo.draftDao.deleteDraftById(it)
                }
            }
        }
    }
}
