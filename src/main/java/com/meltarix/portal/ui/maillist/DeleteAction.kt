/*
 * Declares suspending deletion of an account's mails and a non-suspending undo of that deletion.
 */
package com.meltarix.portal.ui.maillist

interface DeleteAction {
    suspend fun deleteMails(mailIds: Set<Long>, accountId: Long)
    fun undoDeletion(
        mailIds: List<Long>,
        folderId: Long,
        previouslyStarredMailIds: List<Long>
    )
}
