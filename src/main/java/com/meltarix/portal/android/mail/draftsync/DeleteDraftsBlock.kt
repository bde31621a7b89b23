/*
 * Splits the given draft ids: drafts with a uid go to the caller's list as relative paths, and the
 * rest are deleted locally at once.
 */
package com.meltarix.portal.android.mail.draftsync

internal suspend fun deleteDraftsBlock(
    draftMailIds: List<Long>,
    repo: DraftRepo,
    draftMailRemoteIds: ArrayList<String>
) {
    draftMailIds.forEach {
        val draft = repo.draftDao.getDraftById(it)
        val uid = draft.uid
        if (uid != null) {
            // The path is appended to the caller's list, which is changed in place.
            draftMailRemoteIds.add("../../Mail/" + uid)
        } else {
            // Drafts without a remote uid exist only locally
            repo.draftDao.deleteDraftById(it)
        }
    }
}
